/*
 * Wraps a typed callback and its item as a no-argument click handler.
 */
package app.di

import androidx.compose.runtime.MutableState

/**
 * Confirm button of the list dialogs: hands the item to the callback, then clears the pending
 * item, which closes the confirmation. kind 2 is the people list's, 3 the relation list's.
 */
class ClickHandler<T>(
    private val callback: (T) -> Unit,
    private val item: T,
    private val state: MutableState<*>,
    private val kind: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // If the callback throws, the pending item stays set and the confirmation stays open.
        callback(item)
        (state as MutableState<Any?>).value = null
    }
}
