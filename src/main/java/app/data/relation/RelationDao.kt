/*
 * Reads are Flow lists that emit again when the table changes; the lookup, the insert and the
 * deletes are suspend calls keyed on a person id, a relation type or a row id.
 */
package app.data.relation

import com.renmenix.app.data.local.entity.RelationEntity
import kotlinx.coroutines.flow.Flow

/**
 * Relation queries as the repository calls them; RelationDao_Impl runs them on Room.
 */
interface RelationDao {
    fun observeAll(): Flow<List<RelationEntity>>

    // Relations naming the person on either side
    fun observeByPerson(personId: String): Flow<List<RelationEntity>>

    /**
     * Null when no relation matches.
     */
    suspend fun findByPersonAndType(personId: String, relationType: String): RelationEntity?

    suspend fun insert(relation: RelationEntity): Long

    suspend fun deleteById(id: Long)

    suspend fun deleteByPerson(personId: String)

    suspend fun deleteAll()
}
