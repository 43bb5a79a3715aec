/*
 * Suspends until the view model's repository has saved the given person.
 */
package app.tree

import com.renmenix.app.domain.model.Person
import com.renmenix.app.presentation.screens.tree.TreeViewModel

internal suspend fun persistNode(viewModel: TreeViewModel, node: Person) {
    viewModel.repository.savePerson(node)
}
