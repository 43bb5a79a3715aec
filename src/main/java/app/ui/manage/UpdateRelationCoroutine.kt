package app.ui.manage

import com.renmenix.app.presentation.screens.manage.ManageViewModel

class UpdateRelationCoroutine(
    private val viewModel: ManageViewModel,
    private val personAId: String,
    private val personBId: String,
    private val relationType: String
) {
    /**
     * Nothing here checks the ids or relationType before they reach the repository.
     */
    suspend fun run() {
        viewModel.repository.insertRelation(personAId, personBId, relationType, false, false)
    }
}
