/*
 * An AndroidView update callback that leaves the FrameLayout untouched on recomposition.
 */
package ads

import android.widget.FrameLayout

object NoOpLayoutCallback : (FrameLayout) -> Unit {
    override fun invoke(layout: FrameLayout) { /* no-op */ }
}
