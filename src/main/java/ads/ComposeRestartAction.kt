/*
 * Renders one of three composables chosen by kind, casting target to its parameter type: 0 for
 * BannerAdView, 1 for ManageScreen, any other value for TreeScreen. A mismatched target throws
 * ClassCastException.
 */
package ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tree.TreeScreen
import app.ui.manage.ManageScreen
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import com.renmenix.app.presentation.screens.tree.TreeViewModel

class ComposeRestartAction(private val target: Any, private val kind: Int) {
    @Composable
    fun Render() {
        when (kind) {
            0 -> BannerAdView(target as Modifier)
            1 -> ManageScreen(target as ManageViewModel)
            else -> TreeScreen(target as TreeViewModel)
        }
    }
}
