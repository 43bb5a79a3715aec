package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class ArityLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContextualContinuation(completion), FunctionBase<Any?> {

    /**
     * With no completion, render the bare lambda using the given arity.
     */
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
}
