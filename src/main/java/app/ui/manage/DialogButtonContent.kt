/*
 * Draws one small dialog control chosen by caseIndex. Cases 0 and 1 draw a dropdown trailing icon,
 * case 2 draws a clear button, and the rest draw text buttons with shared content lambdas. How
 * state is read depends on the case: as a Boolean expansion flag, as field text, or passed with a
 * fixed number to rememberLazyState to build the click handler.
 */
package app.ui.manage

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.profile.ProfileComposableSingletons
import com.renmenix.app.ui.tree.EditPersonDialogLambdas
import com.renmenix.app.ui.util.rememberLazyState

// The state holds a Boolean for cases 0 and 1 and a String for case 2.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DialogButtonContent(caseIndex: Int, state: MutableState<*>) {
    // Any index outside 0 to 6, including negatives, falls through to the last text button.
    when (caseIndex) {
        0 -> ExposedDropdownMenuDefaults.TrailingIcon(expanded = state.value as Boolean)
        1 -> ExposedDropdownMenuDefaults.TrailingIcon(expanded = state.value as Boolean)
        // The clear button appears only while the text is non-empty, so an empty field shows no
        // trailing control.
        2 -> { if ((state.value as String).isNotEmpty()) IconButton(onClick = rememberLazyState(state, 6), content = { ClearIconComposable() }) }
        3 -> TextButton(onClick = rememberLazyState(state, 13), content = DialogLambdas.buttonContent)
        4 -> TextButton(onClick = rememberLazyState(state, 15), content = RelationDialogLambdas.buttonContent)
        5 -> TextButton(onClick = rememberLazyState(state, 19), content = ProfileComposableSingletons.closeButtonContent)
        6 -> TextButton(onClick = rememberLazyState(state, 21), content = ProfileComposableSingletons.dismissButtonContent)
        else -> TextButton(onClick = rememberLazyState(state, 25), content = EditPersonDialogLambdas.buttonContent)
    }
}
