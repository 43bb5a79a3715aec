package model

/**
 * One undo record: a deleted person with the relations it had, kept as JSON in the deleted_records
 * preference.
 */
data class PersonRelation(
    val person: Person,
    val relations: List<Relation>,
    val deletedAt: Long
)

// A relation inside a deleted record; the persons are named by id
data class Relation(
    val personA: String,
    val personB: String,
    val type: String
)
