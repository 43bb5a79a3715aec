/*
 * Stateless singleton action whose invoke does nothing when called.
 */
package app.profile

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
