/*
 * Stores a coroutine context as a left-leaning chain. Each node holds one element and points to
 * the rest, and the chain ends in a plain element. get walks from the outermost node leftward.
 * fold visits the leftmost end first, so output follows insertion order. minusKey rebuilds only
 * the nodes above the removed element and returns the same instance when nothing changes. Equality
 * ignores order: it compares sizes and then checks that every element is present.
 */
package coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A context made of an [element][CoroutineContext.Element] and the context on its [left].
 */
class CombinedContext(
    val element: Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun <E : Element> get(key: Key<E>): E? {
        var cur: CombinedContext = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * The left side is folded first, so for a chain built as A then B the operation sees A before
     * B.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // Only the first match is removed, which relies on each key appearing once in the chain.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // If only one element is left, it is returned bare instead of wrapped in a one-sided
            // node.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // Counting starts at 2 for this node and the element at the end of the chain. For (C, (B,
        // A)) the inner node adds 1, and A ends the loop, giving 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The cast assumes the chain ends in an Element, never in EmptyCoroutineContext.
                return contains(next as Element)
            }
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    /**
     * The result is the sum of every element's hash, so reordered but equal contexts hash alike.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
