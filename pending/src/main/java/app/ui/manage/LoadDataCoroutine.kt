package app.ui.manage

import app.common.CombineTransform
import app.prefs.PrefsCatchFunction
import app.util.ArraysUtil
import com.renmenix.app.presentation.screens.manage.ManageViewModel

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
        ArraysUtil.combineCollect(
            this,
            PrefsCatchFunction(CombineTransform(7, null), null, 3),
            ManageLoadCallback(viewModel, 0),
            arrayOf(persons, relations)
        )
    }
}
