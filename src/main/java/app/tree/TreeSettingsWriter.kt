package app.tree

import androidx.datastore.preferences.core.edit
import app.prefs.showNameEdit
import com.renmenix.app.presentation.screens.tree.TreeViewModel

suspend fun saveTreeSettings(viewModel: TreeViewModel, enabled: Boolean) {
    // Suspends until DataStore has applied the showNameEdit(enabled) transform.
    viewModel.preferencesManager.dataStore.edit(showNameEdit(enabled))
}
