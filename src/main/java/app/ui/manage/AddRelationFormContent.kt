/*
 * Lays out the add-relation form: a member-A dropdown, chips for the relation type, a member-B
 * dropdown, an optional error line, and cancel and confirm buttons. Every selection lives in
 * caller-owned MutableState, so each change triggers recomposition, and the submit action reads
 * the same holders. Picking a relation type clears any error. Confirm hands the three selections
 * to AddRelationSubmitAction.
 */
package app.ui.manage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Person
import com.renmenix.app.data.local.entity.RelationEntity
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.AppColors

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun AddRelationFormContent(
    memberAExpanded: MutableState<Boolean>,
    members: List<Person>,
    memberAState: MutableState<String>,
    errorState: MutableState<String?>,
    relationState: MutableState<String>,
    memberBExpanded: MutableState<Boolean>,
    memberBState: MutableState<String>,
    onDismiss: () -> Unit,
    coroutineScope: CoroutineScope,
    viewModel: ManageViewModel,
    onConfirm: (String, String, String) -> Unit
) {
    Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.Top) {
        Text("添加关系", color = AppColors.TextPrimary, style = MaterialTheme.typography.titleLarge)
        Spacer(modifier = Modifier.height(16.dp))
        Text("成员 A (子女方)", color = AppColors.TextSecondary, style = MaterialTheme.typography.labelMedium)
        Spacer(modifier = Modifier.height(8.dp))
        // The box's expanded flag comes only from memberAExpanded, and the box asks for changes
        // through onExpandedChange.
        ExposedDropdownMenuBox(
            expanded = memberAExpanded.value,
            onExpandedChange = { expanded -> memberAExpanded.value = expanded }
        ) {
            // The value that RelationDropdownLambda returns is called with this box's scope as its
            // argument.
            RelationDropdownLambda(members, memberAState, memberAExpanded, errorState)(this)
        }
        Spacer(modifier = Modifier.height(12.dp))
        Text("关系类型", color = AppColors.TextSecondary, style = MaterialTheme.typography.labelMedium)
        Spacer(modifier = Modifier.height(8.dp))
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The chips form a single-choice group. A chip shows as selected only when
            // relationState equals its type, and a click replaces the value, so at most one chip
            // is selected unless relationTypes holds duplicates.
            for (type in RelationEntity.relationTypes) {
                val isSelected = relationState.value == type
                FilterChip(
                    selected = isSelected,
                    onClick = {
                        relationState.value = type
                        errorState.value = null
                    },
                    label = { ChipLabelContent(text = type) },
                    colors = FilterChipDefaults.filterChipColors(
                        selectedContainerColor = AppColors.Accent.copy(alpha = 0.2f),
                        selectedLabelColor = AppColors.Accent
                    ),
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Text("成员 B (长辈/配偶方)", color = AppColors.TextSecondary, style = MaterialTheme.typography.labelMedium)
        Spacer(modifier = Modifier.height(8.dp))
        ExposedDropdownMenuBox(
            expanded = memberBExpanded.value,
            onExpandedChange = { expanded -> memberBExpanded.value = expanded }
        ) {
            // The member-B dropdown also receives memberAState, so it can read member A's current
            // choice. invoke runs with the helper as its receiver.
            with(AddRelationDropdownBox(members, memberBState, memberBExpanded, memberAState, errorState)) { invoke() }
        }
        // The spacer and the message appear only while errorState is non-null, so setting it to
        // null removes the whole error row.
        errorState.value?.let { errorMsg ->
            Spacer(modifier = Modifier.height(8.dp))
            Text(errorMsg, color = AppColors.ErrorText, style = MaterialTheme.typography.bodySmall)
        }
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Cancel only calls onDismiss and does not reset any selection state.
            OutlinedButton(onClick = { onDismiss.invoke() }, modifier = Modifier.weight(1f)) { Text("取消") }
            Button(
                onClick = {
                    AddRelationSubmitAction(coroutineScope, memberAState, memberBState, errorState, viewModel, onConfirm, relationState).invoke()
                },
                modifier = Modifier.weight(1f)
            ) { Text("确定") }
        }
    }
}
