/*
 * Flips the show-name setting by writing the opposite of the UI state's current showName value
 * into the preferences DataStore.
 */
package app.tree

import androidx.datastore.preferences.core.edit
import app.prefs.FamilyTreePrefs
import com.renmenix.app.presentation.screens.tree.TreeViewModel

internal suspend fun toggleSetting(viewModel: TreeViewModel) {
    viewModel.preferencesManager.let {
        val enabled = !(viewModel.uiState.value.showName)
        it.dataStore.edit { prefs ->
            prefs[FamilyTreePrefs.showNameKey] = enabled
        }
    }
}
