/*
 * Writes a value fixed by action: true for 0, 3-5, 22 and 23; an empty string for 6; null for
 * 12-15; false otherwise.
 */
package ads

import androidx.compose.runtime.MutableState

class ResetStateAction(
    private val state: MutableState<Any?>,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        state.value = when (action) {
            0, 3, 4, 5, 22, 23 -> true
            6 -> ""
            12, 13, 14, 15 -> null
            else -> false
        }
    }
}
