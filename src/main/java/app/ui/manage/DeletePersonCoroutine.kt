/*
 * Holds one person id so its deletion can run later as a suspend call.
 */
package app.ui.manage

import com.renmenix.app.presentation.screens.manage.ManageViewModel

class DeletePersonCoroutine(
    private val viewModel: ManageViewModel,
    private val personId: String
) {
    /**
     * Passes personId to the repository and suspends until deletePerson returns.
     */
    suspend fun run() {
        viewModel.repository.deletePerson(personId)
    }
}
