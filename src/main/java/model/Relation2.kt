/*
 * A relation row in the shape the screens use; from and to are set from personA and personB on
 * every construction, so a copy() keeps them in step.
 */
package model

/**
 * A relation as the screens see it: personB is the type (e.g. 父亲) of personA. The relations row
 * without createdAt.
 */
data class Relation2(
    val id: Long,
    val personA: String,
    val personB: String,
    @JvmField val type: String,
    val isStep: Boolean,
    val isAdopt: Boolean
) {
    // TreeLayout (Java) reads the two ends under these names: to is the type of from
    @JvmField val from: String = personA
    @JvmField val to: String = personB
}
