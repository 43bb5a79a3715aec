package model

/**
 * A person as the screens see it: the persons row without its timestamps. Positions follow
 * PersonEntity, and a deleted record's JSON stores the same fields.
 */
data class Person(
    @JvmField val id: String,
    val name: String?,
    val gender: String,
    val age: Int?,
    val note: String?,
    val titleFromMe: String? = null,
    val titleOverride: String? = null
)
