package treeui

import model.Person2
import model.Relation2
import repository.FamilyRepository

/** Look-ups of one person, their relations and the people those relations link them to. */
interface PersonActions {
    suspend fun fetchPerson(id: String): Person2?

    suspend fun fetchRelations(id: String): List<Relation2>

    suspend fun fetchRelatives(id: String): List<Person2>
}

suspend fun FamilyRepository.fetchPerson(id: String): Person2? = getPersonById(id)

suspend fun FamilyRepository.fetchRelations(id: String): List<Relation2> = getRelationsOfPerson(id)

suspend fun FamilyRepository.fetchRelatives(id: String): List<Person2> =
    getRelationsOfPerson(id).mapNotNull { getPersonById(if (it.personA == id) it.personB else it.personA) }
