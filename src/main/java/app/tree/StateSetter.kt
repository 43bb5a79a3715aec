/*
 * Writes the fixed value into the given string state each time it is invoked.
 */
package app.tree

import androidx.compose.runtime.MutableState

private class StateSetter(private val value: String, private val state: MutableState<String>) : () -> Unit {
    override fun invoke() {
        state.value = value
    }
}
