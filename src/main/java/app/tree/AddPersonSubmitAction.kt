/*
 * Turns the add form's confirm press into a save. invoke checks that the name is not blank, then
 * launches a coroutine in the given scope. That coroutine builds a RelationCheckJob from the same
 * state holders and runs it. The job's suspending checks either set the error state and stop, or
 * read the current field values and pass them to onSave. All field values are read inside the
 * coroutine, not at the moment of the press.
 */
package app.tree

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.launch

internal class AddPersonSubmitAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val nameState: MutableState<String>,
    private val repository: AddPersonViewModel,
    private val anchorId: String,
    private val onSave: (String, String?, String, Int?, String?, Boolean, Boolean) -> Unit,
    private val relationState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val genderState: MutableState<String>,
    private val ageState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val isStepState: MutableState<Boolean>,
    private val isAdoptState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A name that is empty or only whitespace does nothing at all: no coroutine is launched
        // and no error message is set.
        if (nameState.value.isNotBlank()) {
            scope.launch {
                // A new job is built for each press, and separate presses neither share nor cancel
                // one another's job.
                RelationCheckJob(
                    repository = repository,
                    anchorId = anchorId,
                    onSave = onSave,
                    relationState = relationState,
                    errorState = errorState,
                    nameState = nameState,
                    genderState = genderState,
                    ageState = ageState,
                    noteState = noteState,
                    isStepState = isStepState,
                    isAdoptState = isAdoptState
                ).run()
            }
        }
    }
}

/**
 * The add form's confirm action under the name and parameter names the form uses
 * (AddPersonFormContent); the checks and the save are AddPersonSubmitAction's.
 */
internal fun SaveButtonAction(
    scope: kotlinx.coroutines.CoroutineScope,
    nameState: MutableState<String>,
    viewModel: AddPersonViewModel,
    anchorId: String,
    onSaved: (String, String?, String, Int?, String?, Boolean, Boolean) -> Unit,
    relationTypeState: MutableState<String>,
    errorState: MutableState<String?>,
    genderState: MutableState<String>,
    ageState: MutableState<String>,
    noteState: MutableState<String>,
    isStepState: MutableState<Boolean>,
    isAdoptState: MutableState<Boolean>
): () -> Unit = AddPersonSubmitAction(
    scope, nameState, viewModel, anchorId, onSaved, relationTypeState, errorState,
    genderState, ageState, noteState, isStepState, isAdoptState
)
