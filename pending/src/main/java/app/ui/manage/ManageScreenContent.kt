package app.ui.manage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.components.ConfigStore
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import kotlin.jvm.internal.Lambda

/**
 * Restarts ConfigStore.SelectAnchorDialog with the captured arguments.
 */
class ManageScreenContent(
    val items: List<Any>,
    val viewModel: ManageViewModel,
    val onDismiss: () -> Unit,
    val content: Function3<*, *, *, *>,
    val changed: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Only the captured changed flags are passed on, with bit 0 set so the restart is forced.
        ConfigStore.SelectAnchorDialog(
            items,
            viewModel,
            onDismiss,
            content,
            composer,
            updateChangedFlags(changed or 1)
        )
        return Unit
    }
}
