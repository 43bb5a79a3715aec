/*
 * When invoked, this has the tree view model's repository ensure its default person. It does no
 * other work and returns nothing.
 */
package app.tree

import com.renmenix.app.presentation.screens.tree.TreeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched by TreeViewModel's init: makes sure the root person exists before the tree is shown.
 */
class MemberLoader(
    private val viewModel: TreeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.ensureDefaultPerson()
    }
}
