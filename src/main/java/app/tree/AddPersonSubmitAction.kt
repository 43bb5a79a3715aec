package app.tree

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.launch

internal class AddPersonSubmitAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val nameState: MutableState<String>,
    private val repository: AddPersonViewModel,
    private val memberName: String,
    private val onSave: (String, String?, String, Int?, String?, Boolean, Boolean) -> Unit,
    private val relationState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val phoneState: MutableState<String>,
    private val birthYearState: MutableState<String>,
    private val notesState: MutableState<String>,
    private val isFemaleState: MutableState<Boolean>,
    private val isLivingState: MutableState<Boolean>
) : () -> Unit {
    /**
     * A blank name does nothing: no coroutine is launched and no error is set.
     */
    override fun invoke() {
        if (nameState.value.isNotBlank()) {
            // The relation checks suspend, so they run in the given scope and are cancelled with
            // it.
            scope.launch {
                RelationCheckJob(
                    repository = repository,
                    memberName = memberName,
                    onSave = onSave,
                    relationState = relationState,
                    errorState = errorState,
                    nameState = nameState,
                    phoneState = phoneState,
                    birthYearState = birthYearState,
                    notesState = notesState,
                    isFemaleState = isFemaleState,
                    isLivingState = isLivingState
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
    numberState: MutableState<String>,
    noteState: MutableState<String>,
    submitState: MutableState<Boolean>,
    resultState: MutableState<Boolean>
): () -> Unit = AddPersonSubmitAction(
    scope, nameState, viewModel, anchorId, onSaved, relationTypeState, errorState,
    genderState, numberState, noteState, submitState, resultState
)
