/*
 * Provides a shared no-argument callback whose invocation does nothing.
 */
package app.policy

/** 空操作回调 */
object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
