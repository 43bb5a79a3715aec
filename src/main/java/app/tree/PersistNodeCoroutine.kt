package app.tree

import com.renmenix.app.domain.model.Person2
import com.renmenix.app.presentation.screens.tree.TreeViewModel

/**
 * Suspends until the view model's repository savePerson call returns.
 */
internal suspend fun persistNode(viewModel: TreeViewModel, node: Person2) {
    viewModel.repository.savePerson(node)
}
