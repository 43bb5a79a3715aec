package app.ui.manage

import com.renmenix.app.presentation.screens.manage.ManageViewModel

class UpdateRelationCoroutine(
    private val viewModel: ManageViewModel,
    private val personId: String,
    private val relationType: String,
    private val newTitle: String
) {
    /**
     * Nothing here checks newTitle or relationType before they reach the repository.
     */
    suspend fun run() {
        viewModel.repository.insertRelation(personId, relationType, newTitle, false, false)
    }
}
