package app.tree

import androidx.datastore.preferences.core.edit
import app.prefs.skipDeleteConfirmEdit
import com.renmenix.app.presentation.screens.tree.TreeViewModel

suspend fun saveTreeSettings(viewModel: TreeViewModel, enabled: Boolean) {
    // Suspends until DataStore has applied the skipDeleteConfirmEdit(enabled) transform.
    viewModel.preferencesManager.dataStore.edit(skipDeleteConfirmEdit(enabled))
}
