/*
 * Adapts the person and relation DAOs to the FamilyRepository contract, converting Room entities
 * to domain models on reads and domain models back to entities on writes. Both observe methods
 * wrap the DAO flows with map, so every emission is converted. Some one-shot reads take only the
 * first emission of a flow. Most writes run inside runCatching, so DAO exceptions come back as
 * failed Result values, while ensureDefaultPerson and clearAll let exceptions propagate.
 */
package app.mapper

import com.renmenix.app.data.local.entity.PersonEntity
import com.renmenix.app.data.local.entity.RelationEntity
import app.data.relation.PersonDao
import app.data.relation.RelationDao
import com.renmenix.app.domain.model.Person
import com.renmenix.app.domain.repository.FamilyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 家族关系仓库实现
 *
 * 将 Room 数据实体映射为领域模型，并提供带有约束校验的业务操作。
 * 彻底调用数据层 PersonDao/RelationDao 执行底层增删改查，自身不直接使用 Room 的 @Query/@Insert 注解。
 */
class PersonRelationRepositoryImpl(
    private val personDao: PersonDao,
    private val relationDao: RelationDao,
) : FamilyRepository {

    /**
     * Each list the DAO flow emits is converted element by element, so collectors get a fresh
     * domain list for every database emission.
     */
    override fun observePersons(): Flow<List<Person>> =
        personDao.observeAll().map { list ->
            list.map { it.toDomain() }
        }

    override fun observeRelations(): Flow<List<PersonRelation>> =
        relationDao.observeAll().map { list ->
            list.map { it.toDomain() }
        }

    override suspend fun getPersonById(id: String): Person? =
        personDao.findById(id)?.toDomain()

    /**
     * first() suspends until the observing query emits once, then stops collecting, giving a
     * snapshot rather than a live stream.
     */
    override suspend fun getRelationsOfPerson(personId: String): List<PersonRelation> =
        relationDao.observeByPerson(personId).first().map { it.toDomain() }

    override suspend fun hasRelationsOfType(personId: String): Boolean =
        relationDao.findByPersonAndType(personId, "") != null

    override suspend fun hasAnyRelation(personId: String): Boolean =
        relationDao.findByPersonAndType(personId, "") != null

    override suspend fun isLinked(personId: String): Boolean {
        // Both lookups always run before the results are combined
        val linkedByFirstType = relationDao.findByPersonAndType(personId, "") != null
        val linkedBySecondType = relationDao.findByPersonAndType(personId, "") != null
        return linkedByFirstType || linkedBySecondType
    }

    override suspend fun ensureDefaultPerson() {
        // Only the first emitted count is read; the default row is inserted solely when the table
        // is empty, so later calls add nothing once any person exists.
        val count = personDao.observeCount().first()
        if (count == 0) {
            personDao.insert(
                PersonEntity(
                    id = "",
                    name = null,
                    gender = "",
                    age = null,
                    note = null,
                    titleFromMe = "",
                )
            )
        }
    }

    /**
     * Passing updatedAt makes toEntity stamp the current time, whereas insertPerson leaves
     * updatedAt at whatever PersonEntity assigns by default.
     */
    override suspend fun savePerson(person: Person): Result<Unit> = runCatching {
        personDao.upsert(person.toEntity(updatedAt = System.currentTimeMillis()))
    }

    override suspend fun insertPerson(person: Person): Result<Unit> = runCatching {
        personDao.insert(person.toEntity())
    }

    override suspend fun deletePerson(id: String): Result<Unit> = runCatching {
        // Throwing inside runCatching yields a failed Result carrying IllegalArgumentException,
        // and the DAO is never called.
        if (id == "") throw IllegalArgumentException("Cannot delete '我'")
        personDao.deleteById(id)
    }

    override suspend fun insertRelation(
        personA: String,
        personB: String,
        relationType: String,
        isStep: Boolean,
        isAdopt: Boolean,
    ): Result<Long> = runCatching {
        // The Long returned by the DAO becomes the success value, and createdAt is read from the
        // clock at insert time.
        relationDao.insert(
            RelationEntity(
                id = 0L,
                personA = personA,
                personB = personB,
                type = relationType,
                isStep = isStep,
                isAdopt = isAdopt,
                createdAt = System.currentTimeMillis(),
            )
        )
    }

    override suspend fun deleteRelation(id: Long): Result<Unit> = runCatching {
        relationDao.deleteById(id)
    }

    override suspend fun deleteRelationsOfPerson(personId: String): Result<Unit> = runCatching {
        relationDao.deleteByPerson(personId)
    }

    /**
     * Relations go first, then persons; a failure is thrown to the caller, and if it happens in
     * the second call the relations are already gone.
     */
    override suspend fun clearAll() {
        relationDao.deleteAll()
        personDao.deleteAll()
    }
}

private fun PersonEntity.toDomain(): Person = Person(
    id = id,
    name = name,
    gender = gender,
    age = age,
    note = note,
    titleFromMe = titleFromMe,
    titleOverride = titleOverride,
)

/**
 * updatedAt is copied in only when non-null, so toEntity() keeps the constructor's value while
 * toEntity(updatedAt = 5L) overwrites it with 5.
 */
private fun Person.toEntity(updatedAt: Long? = null): PersonEntity = PersonEntity(
    id = id,
    name = name,
    gender = gender,
    age = age,
    note = note,
    titleFromMe = titleFromMe,
    titleOverride = titleOverride,
).let { entity ->
    if (updatedAt != null) entity.copy(updatedAt = updatedAt) else entity
}

/**
 * createdAt is not passed to the domain PersonRelation, so it is not carried into the domain
 * model.
 */
private fun RelationEntity.toDomain(): PersonRelation = PersonRelation(
    id = id,
    personA = personA,
    personB = personB,
    type = type,
    isStep = isStep,
    isAdopt = isAdopt,
)
