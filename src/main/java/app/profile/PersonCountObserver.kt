/*
 * combine waits until all three flows have emitted once, then builds a fresh ProfileUiState on
 * every later emission from any of them. collect keeps running for as long as the flows and the
 * scope stay open.
 */
package app.profile

import com.renmenix.app.presentation.screens.profile.ProfileViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import org.json.JSONArray

/**
 * Launched by ProfileViewModel's init: keeps the profile state in step with the stored persons,
 * the deleted_records list and the skip_delete_confirm preference.
 */
class PersonCountObserver(
    private val viewModel: ProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = viewModel.preferencesManager
        // Example: 3 persons and a two-entry deleted-records array give ProfileUiState(3, 2,
        // skipDeleteConfirm).
        combine(
            viewModel.repository.observePersons(),
            prefs.deletedRecordsFlow,
            prefs.skipDeleteConfirmFlow
        ) { persons, deletedRecords, skipDeleteConfirm ->
            viewModel.uiState.value = ProfileUiState(
                persons.size,
                undoCount(deletedRecords),
                skipDeleteConfirm
            )
        }.collect {}
    }

    // The records are a JSON array; unreadable text counts as none
    private fun undoCount(json: String): Int = try {
        // Example: "[]" gives 0, "[{},{}]" gives 2, and text that is not a JSON array gives 0.
        JSONArray(json).length()
    } catch (e: Exception) {
        0
    }
}
