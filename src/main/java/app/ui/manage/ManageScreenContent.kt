/*
 * Stores the arguments for ConfigStore.AddRelationDialog and passes them through when invoked. It
 * first casts items to a Person list and content to a callback taking three Strings.
 */
package app.ui.manage

import androidx.compose.runtime.Composable
import app.ads.ConfigStore
import app.model.Person
import com.renmenix.app.presentation.screens.manage.ManageViewModel

/**
 * Restarts ConfigStore.AddRelationDialog with the captured arguments.
 */
class ManageScreenContent(
    val items: List<Any>,
    val viewModel: ManageViewModel,
    val onDismiss: () -> Unit,
    val content: Function3<*, *, *, *>,
    val changed: Int
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Because of erasure, wrong element or parameter types surface only when the dialog uses
        // them.
        ConfigStore.AddRelationDialog(
            items as List<Person>,
            viewModel,
            onDismiss,
            content as (String, String, String) -> Unit
        )
    }
}
