/*
 * Supplies two fold steps over context elements, chosen by kind. joinFold builds comma-separated
 * text in the same way as CombinedContext.toString. mergeFold adds one element to an accumulated
 * context so that it replaces any element with the same key.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda

class ContextFolds(private val kind: Int) : Lambda<Any?>(2),
    Function2<Any?, CoroutineContext.Element, Any?>
{
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? {
        return when (kind) {
            0 -> { // Joins the element strings with ", "
                val s = acc as String
                if (s.isEmpty()) element.toString() else s + ", " + element
            }

            else -> { // Adds the element to the context, keeping the interceptor outermost
                val mutated = acc as CoroutineContext
                // Removing the same key first lets the new element replace the old one instead of
                // sitting beside it.
                val fold = mutated.minusKey(element.key)
                // If nothing else remains, the element stands alone without a wrapper node.
                if (fold === EmptyCoroutineContext) {
                    element
                } else {
                    // The interceptor is lifted out and re-added as the outermost node, so get
                    // finds it on the first step. For example, [Job, Dispatcher] plus Name becomes
                    // Dispatcher over (Name over Job).
                    val interceptor = fold[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(element, fold)
                    } else {
                        val left = fold.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(interceptor, element)
                        } else {
                            CombinedContext(interceptor, CombinedContext(element, left))
                        }
                    }
                }
            }
        }
    }

    companion object {
        val joinFold = ContextFolds(0)

        val mergeFold = ContextFolds(1)
    }
}
