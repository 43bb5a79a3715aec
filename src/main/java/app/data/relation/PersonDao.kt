/*
 * Declares person reads as Flows that emit again when the table changes, and writes as suspend
 * functions; findById gives null for an unknown id.
 */
package app.data.relation

import com.renmenix.app.data.local.entity.PersonEntity
import kotlinx.coroutines.flow.Flow

/**
 * Person queries as the repository calls them; PersonDaoImpl runs them on Room.
 */
interface PersonDao {
    fun observeAll(): Flow<List<PersonEntity>>

    suspend fun findById(id: String): PersonEntity?

    fun observeCount(): Flow<Int>

    suspend fun insert(person: PersonEntity)

    // Inserts, or updates the stored row in place when the id exists, so its relations stay
    suspend fun upsert(person: PersonEntity)

    suspend fun deleteById(id: String)

    suspend fun deleteAll()
}
