package app.ui.manage

import app.prefs.PrefsCatchFunction
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import kotlinx.coroutines.flow.combine

class LoadDataCoroutine(
    private val viewModel: ManageViewModel
) {
    /**
     * Takes its persons and relations as observed streams from the repository, so the callback
     * also gets later changes, not just one snapshot.
     */
    suspend fun run() {
        val persons = viewModel.repository.observePersons()
        val relations = viewModel.repository.observeRelations()

        // Combines the person and relation flows and hands each update to the callback
        combine(persons, relations, PrefsCatchFunction(7)).collect(ManageLoadCallback(viewModel, 0))
    }
}
