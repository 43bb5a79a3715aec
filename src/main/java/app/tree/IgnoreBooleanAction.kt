/*
 * A stateless Boolean callback that ignores its argument and does nothing.
 */
package app.tree

object IgnoreBooleanAction : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
