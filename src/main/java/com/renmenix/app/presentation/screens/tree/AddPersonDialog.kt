/*
 * Shows the add-relative form in a platform dialog. The form's fields live here as remembered
 * state and are passed, with the anchor, view model, scope and callbacks, to
 * AddPersonDialogContent, which draws and checks them.
 */
package com.renmenix.app.presentation.screens.tree

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import app.tree.AddPersonDialogContent
import app.tree.AddPersonViewModel
import com.renmenix.app.data.local.entity.RelationEntity

/**
 * The add-relative dialog for the anchor named anchorName, titled anchorTitle, with the id anchorId.
 * onSave gets (relationType, name, gender, age, note, isStep, isAdopt) once the
 * relation checks pass.
 */
@Composable
fun AddPersonDialog(
    anchorName: String,
    anchorTitle: String,
    anchorId: String,
    viewModel: AddPersonViewModel,
    onDismiss: () -> Unit,
    onSave: (String, String?, String, Int?, String?, Boolean, Boolean) -> Unit
) {
    val nameState = remember { mutableStateOf("") }
    // The relation starts as the first of RelationEntity.relationTypes, so that list must not be
    // empty.
    val relationState = remember { mutableStateOf(RelationEntity.relationTypes.first()) }
    val genderState = remember { mutableStateOf("男") }
    val ageState = remember { mutableStateOf("") }
    val noteState = remember { mutableStateOf("") }
    val errorState = remember { mutableStateOf<String?>(null) }
    val isStepState = remember { mutableStateOf(false) }
    val isAdoptState = remember { mutableStateOf(false) }
    // This scope is cancelled when the dialog leaves composition.
    val scope = rememberCoroutineScope()

    Dialog(onDismissRequest = onDismiss) {
        // The call returns the content, and the trailing () runs it inside the Dialog.
        AddPersonDialogContent(
            anchorName, anchorTitle, nameState, relationState, genderState, ageState, noteState, errorState,
            onDismiss, scope, viewModel, anchorId, onSave, isStepState, isAdoptState
        )()
    }
}
