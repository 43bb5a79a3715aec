/*
 * Stateless singleton callback whose invoke does nothing when called.
 */
package app.profile

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
