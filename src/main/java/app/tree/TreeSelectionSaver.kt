/*
 * Persists the given person key as the selected id in preferences.
 */
package app.tree

import com.renmenix.app.presentation.screens.tree.TreeViewModel

suspend fun saveTreeSelection(viewModel: TreeViewModel, personKey: String) {
    viewModel.preferencesManager.setSelectedId(personKey)
}
