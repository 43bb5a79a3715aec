/*
 * Renders the add-person form inside a full-width card with rounded corners in the app's surface
 * color. Every state holder and callback it was built with goes straight through to
 * AddPersonFormContent. The class holds no logic of its own. The form reads and writes the shared
 * MutableState fields for name, relation type, gender, age, note, error and the two boolean flags,
 * so whoever created those states sees each edit. Some values are renamed on the way: name and
 * relation become the anchor's name and info, repository becomes the view model, and parentName
 * becomes anchorId.
 */
package app.tree

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.theme.AppColors

internal class AddPersonDialogContent(
    private val name: String,
    private val relation: String,
    private val nameState: MutableState<String>,
    private val relationTypeState: MutableState<String>,
    private val genderState: MutableState<String>,
    private val ageState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val onDismiss: () -> Unit,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val repository: AddPersonViewModel,
    private val parentName: String,
    private val onSave: (String, String?, String, Int?, String?, Boolean, Boolean) -> Unit,
    private val isStepState: MutableState<Boolean>,
    private val isAdoptState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The 16 dp padding on every side keeps the card clear of the surrounding edges.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(20.dp),
            color = AppColors.surface
        ) {
            AddPersonFormContent(
                anchorName = name,
                anchorInfo = relation,
                nameState = nameState,
                relationTypeState = relationTypeState,
                genderState = genderState,
                ageState = ageState,
                noteState = noteState,
                errorState = errorState,
                onDismiss = onDismiss,
                scope = scope,
                viewModel = repository,
                anchorId = parentName,
                onSaved = onSave,
                isStepState = isStepState,
                isAdoptState = isAdoptState
            )
        }
    }
}
