/*
 * The contract between the view models and storage. Two flows deliver whole lists of people and
 * relations, the suspend reads fetch single values or checks, and most writes return a Result.
 */
package repository

import kotlinx.coroutines.flow.Flow
import model.Person
import model.Relation2

/**
 * The family data the view models read and change; PersonRelationRepositoryImpl keeps it in Room.
 * Writes report failure in their Result instead of throwing.
 */
interface FamilyRepository {
    fun observePersons(): Flow<List<Person>>

    fun observeRelations(): Flow<List<Relation2>>

    /**
     * Returns null when no person has this id.
     */
    suspend fun getPersonById(id: String): Person?

    suspend fun getRelationsOfPerson(personId: String): List<Relation2>

    suspend fun hasRelationsOfType(personId: String): Boolean

    suspend fun hasAnyRelation(personId: String): Boolean

    suspend fun isLinked(personId: String): Boolean

    // Adds the root person when the table is empty
    suspend fun ensureDefaultPerson()

    // Inserts the person, or updates the stored one with the same id
    suspend fun savePerson(person: Person): Result<Unit>

    suspend fun insertPerson(person: Person): Result<Unit>

    // Deletes the person and, through the foreign keys, every relation naming them
    suspend fun deletePerson(id: String): Result<Unit>

    // personB becomes relationType of personA; the last flag marks an adoptive relation
    suspend fun insertRelation(
        personA: String,
        personB: String,
        relationType: String,
        isStep: Boolean,
        isAdopt: Boolean,
    ): Result<Long>

    suspend fun deleteRelation(id: Long): Result<Unit>

    suspend fun deleteRelationsOfPerson(personId: String): Result<Unit>

    /**
     * Unlike most writes above, clearAll and ensureDefaultPerson return no Result.
     */
    suspend fun clearAll()
}
