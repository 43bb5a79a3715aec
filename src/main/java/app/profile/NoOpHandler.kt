/*
 * Stateless singleton handler whose invoke does nothing when called.
 */
package app.profile

object NoOpHandler : () -> Unit {
    override fun invoke() {}
}
