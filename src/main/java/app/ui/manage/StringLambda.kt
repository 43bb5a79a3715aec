/*
 * Acts as one function type whose behaviour depends on kind: kinds 0 and 1 cast the argument to
 * String and return Unit, and every other kind returns null.
 */
package app.ui.manage

// One class backs several small lambdas; kind picks the behaviour.
class StringLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0, 1 -> {
            // The cast throws for an argument that is not a String.
            value as String
            Unit
        }
        else -> null
    }

    companion object {
        val emptyHandler = StringLambda(0)
        val textHandler = StringLambda(1)
        val nullSelector = StringLambda(2)
        val nullKeySelector = StringLambda(3)
        val nullContentType = StringLambda(4)
        val nullResult = StringLambda(5)
    }
}
