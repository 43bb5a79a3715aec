/*
 * A suspend lambda class that merges five flows: the stored people, the stored relations and three
 * preferences. On every emission it rewrites the matching fields of the view model's UI state.
 * collect suspends for as long as the combined flow runs.
 */
package treeui

import com.renmenix.app.presentation.screens.tree.TreeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * Launched by TreeViewModel's init: keeps the tree state in step with the stored people and
 * relations and the selected_id / show_name / skip_delete_confirm preferences. The add history
 * (canUndo, undoCount) is the view model's own and stays as it is.
 */
class TreeStateObserver(
    private val viewModel: TreeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = viewModel.preferencesManager
        // combine emits nothing until each of the five flows has given a first value, so the state
        // stays as it was until then.
        combine(
            viewModel.repository.observePersons(),
            viewModel.repository.observeRelations(),
            prefs.selectedIdFlow,
            prefs.showNameFlow,
            prefs.skipDeleteConfirmFlow
        ) { persons, relations, selectedId, showName, skipDeleteConfirm ->
            viewModel.uiState.update {
                // update retries the copy if uiState changed in between, so values written
                // elsewhere in the meantime, such as canUndo and undoCount, are kept.
                it.copy(
                    persons = persons,
                    relations = relations,
                    // An unset selection reads "", the root person's id
                    selectedId = selectedId,
                    showName = showName,
                    skipDeleteConfirm = skipDeleteConfirm,
                    isLoading = false,
                    // Only the root person: nothing has been added yet
                    isEmpty = persons.size <= 1
                )
            }
        }.collect {}
    }
}
