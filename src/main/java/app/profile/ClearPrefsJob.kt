/*
 * DataStore applies the clear atomically, and edit suspends until it is written; if edit throws,
 * no key is removed.
 */
package app.profile

import androidx.datastore.preferences.core.edit

import com.renmenix.app.presentation.screens.profile.ProfileViewModel

internal class ClearPrefsJob(
    private val viewModel: ProfileViewModel
) {
    suspend fun run() {
        // Removes every preference key in the DataStore in one transactional edit.
        viewModel.preferencesManager.dataStore.edit { it.clear() }
    }
}
