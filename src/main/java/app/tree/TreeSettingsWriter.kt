package app.tree

import androidx.datastore.preferences.core.edit
import app.prefs.showNameEdit
import com.renmenix.app.presentation.screens.tree.TreeViewModel

suspend fun saveTreeSettings(viewModel: TreeViewModel, enabled: Boolean) {
    // Suspends until DataStore has stored skip_delete_confirm (the "don't ask again" setting).
    viewModel.preferencesManager.setSkipDeleteConfirm(enabled)
}
