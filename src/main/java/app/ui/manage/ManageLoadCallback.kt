/*
 * Collects a flow into the manage view model's uiState, replacing it with each value.
 */
package app.ui.manage

import com.renmenix.app.presentation.screens.manage.ManageViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Stores each combined state in the view model; kind 0 is the manage screen's load. */
class ManageLoadCallback(private val viewModel: ManageViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException for any value that is not a ManageState, including
        // null.
        viewModel.uiState.value = value as ManageState
    }
}
