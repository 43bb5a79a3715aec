/*
 * Renders an edit form for one person whose field values live in MutableState holders passed in by
 * the caller. Each text field and gender chip writes straight into its holder, so the caller's
 * state changes on every keystroke or tap. The values shown come only from those holders, so
 * whatever they hold at first composition is what appears. Blank-name checks mark fields as errors
 * and gate the Save button. Save and Remove build their click handlers from
 * AddRelationSubmitAction and RemoveOrConfirmAction, which receive the holders and callbacks.
 */
package app.tree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.manage.AddRelationSubmitAction
import app.ui.manage.ChipLabelContent
import app.ui.manage.LabelContent
import app.ui.theme.AppColors
import model.Person

// Form content of the edit-person dialog; the second name field and the bottom action are hidden for the user's own entry.
@Composable
fun EditPersonDialogContent(
    person: Person,
    skipDeleteConfirm: Boolean,
    onRemove: () -> Unit,
    nameState: MutableState<String>,
    memberNameState: MutableState<String>,
    genderState: MutableState<String>,
    ageState: MutableState<String>,
    noteState: MutableState<String>,
    onCancel: () -> Unit,
    onSave: (Person) -> Unit,
    confirmState: MutableState<Boolean>
)   {
        // The padding modifier comes before verticalScroll, so the padding stays around the
        // scrolling area. The scroll state is remembered, so its position survives recomposition.
        Column(Modifier
            .padding(20.dp)
            .verticalScroll(rememberScrollState())) {
            // The title is "编辑：我" when isSelf() is true and "编辑成员" otherwise.
            Text(
                if (person.isSelf()) "编辑：我" else "编辑成员",
                style = MaterialTheme.typography.titleLarge,
                color = AppColors.TitleText
            )
            Spacer(Modifier.height(16.dp))
            // isBlank treats whitespace-only input such as "  " as empty. This same test shows the
            // error text, colours the border with Danger and disables Save.
            OutlinedTextField(
                value = nameState.value,
                onValueChange = { nameState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = AddPersonFieldLabels.nameLabel,
                placeholder = AddPersonFieldLabels.namePlaceholder,
                supportingText = if (nameState.value.isBlank()) AddPersonFieldLabels.nameError else null,
                isError = nameState.value.isBlank(),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppColors.Accent,
                    unfocusedBorderColor = AppColors.Border,
                    errorBorderColor = AppColors.Danger
                )
            )
            Spacer(Modifier.height(12.dp))
            // Only members other than the user get the member-name field, so its validation and
            // error text never apply to the self entry.
            if (!person.isSelf()) {
                OutlinedTextField(
                    value = memberNameState.value,
                    onValueChange = { memberNameState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = AddPersonFieldLabels.memberNameLabel,
                    placeholder = AddPersonFieldLabels.memberNamePlaceholder,
                    supportingText = when {
                        // A blank value wins over the label. With extra non-null and an empty
                        // member name, the error text shows and LabelContent does not.
                        memberNameState.value.isBlank() -> AddPersonFieldLabels.memberNameError
                        // The outer braces are the when-branch block. The inner braces are the
                        // composable lambda handed to supportingText.
                        person.extra != null -> { { LabelContent(person) } }
                        else -> null
                    },
                    isError = memberNameState.value.isBlank(),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppColors.Accent,
                        unfocusedBorderColor = AppColors.Border,
                        errorBorderColor = AppColors.Danger
                    )
                )
                Spacer(Modifier.height(12.dp))
            }
            // Gender is a fixed chip row rather than a text field, so it has no blank check and
            // never affects the Save button.
            Text("性别", style = MaterialTheme.typography.labelMedium, color = AppColors.LabelText)
            Spacer(Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Selection compares strings exactly. If genderState holds a value outside these
                // three, for example an empty string, no chip appears selected.
                for (g in listOf("男", "女", "未知")) {
                    // Tapping an already selected chip writes the same value again. It does not
                    // clear the selection, so gender can be changed but never emptied.
                    FilterChip(
                        selected = genderState.value == g,
                        onClick = { genderState.value = g },
                        label = { ChipLabelContent(g) },
                        colors = FilterChipDefaults.filterChipColors(
                            selectedContainerColor = AppColors.Accent.copy(alpha = 0.2f),
                            selectedLabelColor = AppColors.Accent
                        )
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            // The Number keyboard type is only a hint to the input method. onValueChange stores
            // any text, so ageState can hold non-digits, and this field has no error state.
            OutlinedTextField(
                value = ageState.value,
                onValueChange = { ageState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = AddPersonFieldLabels.editAgeLabel,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppColors.Accent,
                    unfocusedBorderColor = AppColors.Border
                )
            )
            Spacer(Modifier.height(12.dp))
            // minLines = 2 keeps the note field at least two lines tall even when empty.
            OutlinedTextField(
                value = noteState.value,
                onValueChange = { noteState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = AddPersonFieldLabels.noteLabel,
                minLines = 2,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppColors.Accent,
                    unfocusedBorderColor = AppColors.Border
                )
            )

            Spacer(Modifier.height(20.dp))
            // Both buttons use weight(1f), so Cancel and Save split the row width equally, less
            // the 12dp gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                OutlinedButton(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    content = AddPersonFieldLabels.cancelLabel
                )
                // For the user's own entry only a non-blank name is needed. Others also need a
                // non-blank member name. AddRelationSubmitAction is called during composition and
                // gets the state holders themselves, not copies of their current values.
                Button(
                    onClick = AddRelationSubmitAction(person, onSave, nameState, memberNameState, genderState, ageState, noteState),
                    modifier = Modifier.weight(1f),
                    enabled = !nameState.value.isBlank() && (person.isSelf() || !memberNameState.value.isBlank()),
                    content = AddPersonFieldLabels.saveLabel
                )
            }
            // The remove button exists only for other members. skipDeleteConfirm and confirmState are
            // passed into its click handler rather than hiding or disabling the button.
            if (!person.isSelf()) {
                // The spacer sits inside the same branch, so the self layout ends right after the
                // Save row with no trailing gap.
                Spacer(Modifier.height(12.dp))
                // RemoveOrConfirmAction is likewise built on each recomposition, and its result is
                // used as the click handler.
                Button(
                    onClick = RemoveOrConfirmAction(skipDeleteConfirm, onRemove, confirmState),
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.Danger.copy(alpha = 0.2f)),
                    content = AddPersonFieldLabels.removeLabel
                )
            }
        }
    }
