/*
 * Renders a scrollable form for adding a person linked to an anchor member, with relation-type
 * chips, name, gender, age and note fields, and cancel and confirm buttons. Every field value
 * lives in a MutableState supplied by the caller, so each edit writes straight into caller-owned
 * state and recomposes the form. FlowRowChips stores the chosen relation type and clears
 * errorState, whose message is shown just below the chips. The confirm button passes those same
 * state holders, with scope, viewModel, anchorId and onSaved, to SaveButtonAction, and it is
 * enabled only while the name is not blank.
 */
package app.tree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.unit.sp
import com.renmenix.app.data.local.entity.RelationEntity
import app.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope

/**
 * The form keeps no state of its own and reads everything from the parameters. anchorName and
 * anchorInfo only feed the subtitle. This form has no controls for isStepState or isAdoptState and
 * only forwards them to SaveButtonAction.
 */
@Composable
internal fun AddPersonFormContent(
    anchorName: String,
    anchorInfo: String,
    relationTypeState: MutableState<String>,
    genderState: MutableState<String>,
    errorState: MutableState<String?>,
    nameState: MutableState<String>,
    ageState: MutableState<String>,
    noteState: MutableState<String>,
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    viewModel: AddPersonViewModel,
    anchorId: String,
    onSaved: (String, String?, String, Int?, String?, Boolean, Boolean) -> Unit,
    isStepState: MutableState<Boolean>,
    isAdoptState: MutableState<Boolean>
) {
    // Padding is applied before verticalScroll, so the 16dp inset stays fixed while the content
    // scrolls. Scrolling keeps the buttons reachable when the fields and the error text are taller
    // than the space available.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        Text("添加人员", color = AppColors.textPrimary, style = MaterialTheme.typography.titleMedium)
        // The subtitle puts the anchor's name first and its info in full-width brackets after it.
        // For example, name "A" and info "B" give "锚点成员：A（B）".
        Text(
            text = "锚点成员：$anchorName（$anchorInfo）",
            color = AppColors.textSecondary,
            style = MaterialTheme.typography.labelSmall
        )
        Spacer(Modifier.height(10.dp))

        // 关系选择
        Text("关系类型", color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.height(4.dp))
        FlowRowChips(relationTypeState, errorState)
        // The message appears only while errorState is non-null. Any click on a relation chip sets
        // it back to null, so choosing a type hides the message until something sets it again.
        errorState.value?.let { err ->
            Spacer(Modifier.height(8.dp))
            Text(err, color = AppColors.error, style = MaterialTheme.typography.bodySmall)
        }
        Spacer(Modifier.height(12.dp))

        // isError and supportingText both test isBlank. A name made only of spaces counts as
        // empty, and the error shows from the first frame whenever nameState starts empty.
        OutlinedTextField(
            value = nameState.value,
            onValueChange = { nameState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = AddPersonFieldLabels.nameLabel,
            placeholder = AddPersonFieldLabels.namePlaceholder,
            isError = nameState.value.isBlank(),
            supportingText = if (nameState.value.isBlank()) AddPersonFieldLabels.nameRequiredText else null,
            singleLine = true,
            textStyle = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppColors.accent,
                unfocusedBorderColor = AppColors.border,
                errorBorderColor = AppColors.error
            )
        )

        Spacer(Modifier.height(8.dp))
        Text("性别", color = AppColors.textSecondary, style = MaterialTheme.typography.labelMedium)
        Spacer(Modifier.height(4.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // genderState holds the chip label itself. If it contains any string other than these
            // three, no chip is shown as selected.
            listOf("男", "女", "未知").forEach { g ->
                FilterChip(
                    selected = genderState.value == g,
                    onClick = { genderState.value = g },
                    label = { Text(g) },
                    modifier = Modifier.height(28.dp),
                    colors = FilterChipDefaults.filterChipColors(
                        selectedContainerColor = AppColors.accent.copy(alpha = 0.2f),
                        selectedLabelColor = AppColors.accent
                    )
                )
            }
        }

        Spacer(Modifier.height(8.dp))
        // KeyboardType.Number only asks for a numeric keyboard and does not filter input. Pasted
        // or typed non-digit text still reaches ageState unchanged.
        OutlinedTextField(
            value = ageState.value,
            onValueChange = { ageState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = AddPersonFieldLabels.ageLabel,
            singleLine = true,
            textStyle = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppColors.accent,
                unfocusedBorderColor = AppColors.border
            )
        )
        Spacer(Modifier.height(8.dp))
        // The note field is not single-line, so it accepts newlines. defaultMinSize keeps it at
        // least 70dp tall even when empty, and maxLines = 3 limits how far it grows.
        OutlinedTextField(
            value = noteState.value,
            onValueChange = { noteState.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 70.dp),
            label = AddPersonFieldLabels.noteLabel,
            maxLines = 3,
            textStyle = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppColors.accent,
                unfocusedBorderColor = AppColors.border
            )
        )

        Spacer(Modifier.height(12.dp))

        // Both buttons use weight(1f), so they split the row width equally after the 10dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            OutlinedButton(
                onClick = onDismiss,
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                content = AddPersonFieldLabels.cancelContent
            )

            // SaveButtonAction is called during composition, and its return value becomes onClick,
            // so it is called again on each recomposition. It receives the MutableState holders
            // themselves rather than their current values. The enabled check uses the same isBlank
            // test as the name field, so the button is disabled exactly while that field shows its
            // error.
            Button(
                onClick = SaveButtonAction(
                    scope = scope,
                    nameState = nameState,
                    viewModel = viewModel,
                    anchorId = anchorId,
                    onSaved = onSaved,
                    relationTypeState = relationTypeState,
                    errorState = errorState,
                    genderState = genderState,
                    ageState = ageState,
                    noteState = noteState,
                    isStepState = isStepState,
                    isAdoptState = isAdoptState
                ),
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                enabled = !nameState.value.isBlank(),
                content = AddPersonFieldLabels.confirmContent
            )
        }
    }
}

/**
 * FlowRow needs ExperimentalLayoutApi, hence the opt-in. Chips that do not fit on a line wrap onto
 * new rows, spaced 6dp both across and down.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowChips(
    relationTypeState: MutableState<String>,
    errorState: MutableState<String?>
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // One chip is drawn for each entry in RelationEntity.relationTypes, in list order.
        // Selection compares strings, so relationTypeState holds the label text. Clicking the chip
        // that is already selected writes the same value again and does not deselect it, though it
        // still clears the error.
        RelationEntity.relationTypes.forEach { rt ->
            FilterChip(
                selected = relationTypeState.value == rt,
                onClick = {
                    relationTypeState.value = rt
                    errorState.value = null
                },
                label = { Text(rt) },
                modifier = Modifier.height(28.dp),
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = AppColors.accent.copy(alpha = 0.2f),
                    selectedLabelColor = AppColors.accent
                )
            )
        }
    }
}
