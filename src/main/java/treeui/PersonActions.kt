/*
 * The extension functions give any FamilyRepository the same three look-ups by delegating to it.
 */
package treeui

import model.Person
import model.Relation2
import repository.FamilyRepository

/** Look-ups of one person, their relations and the people those relations link them to. */
interface PersonActions {
    suspend fun fetchPerson(id: String): Person?

    suspend fun fetchRelations(id: String): List<Relation2>

    suspend fun fetchRelatives(id: String): List<Person>
}

suspend fun FamilyRepository.fetchPerson(id: String): Person? = getPersonById(id)

suspend fun FamilyRepository.fetchRelations(id: String): List<Relation2> = getRelationsOfPerson(id)

/**
 * Looks up the other end of each relation. A relation whose other person is missing is dropped,
 * and a person linked twice appears twice.
 */
suspend fun FamilyRepository.fetchRelatives(id: String): List<Person> =
    getRelationsOfPerson(id).mapNotNull { getPersonById(if (it.personA == id) it.personB else it.personA) }
