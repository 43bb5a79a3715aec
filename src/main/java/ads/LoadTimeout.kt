/*
 * Waits three seconds, then sets failedState to true if loadedState does not hold true; it never
 * clears failedState and never writes loadedState, so a load that completes later is left for the
 * caller to handle.
 */
package ads

import androidx.compose.runtime.MutableState
import app.data.relation.delayFor

class LoadTimeout(
    private val loadedState: MutableState<Any?>,
    private val failedState: MutableState<Any?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // After 3000 ms, mark failure unless the loaded state is exactly true.
        delayFor(3000)
        if (loadedState.value != true) failedState.value = true
    }
}
