package model

/**
 * A relation as the screens see it: personB is the type (e.g. 父亲) of personA. The relations row
 * without createdAt.
 */
data class Relation2(
    val id: Long,
    val personA: String,
    val personB: String,
    val type: String,
    val isStep: Boolean,
    val isAdopt: Boolean
)
