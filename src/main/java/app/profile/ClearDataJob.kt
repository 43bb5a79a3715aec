/*
 * Runs the clear-data steps in a fixed order. The "[]" written last is an empty JSON array, which
 * PersonCountObserver counts as 0 undos.
 */
package app.profile

import com.renmenix.app.presentation.screens.profile.ProfileViewModel

internal class ClearDataJob(
    private val viewModel: ProfileViewModel
) {
    suspend fun run() {
        // Empties the repository first, then resets the deleted-records list so it holds no stale
        // entries.
        viewModel.repository.clearAll()
        viewModel.preferencesManager.setDeletedRecords("[]")
    }
}
