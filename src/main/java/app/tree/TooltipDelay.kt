/*
 * Returns at once when shown is false. If the caller's coroutine is cancelled during the delay,
 * the flag stays true.
 */
package app.tree

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** The "+" beside the selected person hides again after 3 s (the delay the app's ads use too). */
suspend fun hideTooltipAfterDelay(shown: MutableState<Boolean>) {
    if (shown.value) {
        delay(3000)
        shown.value = false
    }
}
