/*
 * Draws the member card's body: a title, a search field bound to the caller's query state, and
 * then either a message or a lazy list of matching persons. Matching reruns on every recomposition
 * over relations.value.persons, checking name() and alias. A change to the query or to the manage
 * state therefore refilters at once. The list's rows come from ManageScreenActions, given kind 0
 * and only the filtered persons, and are added into the LazyColumn's scope.
 */
package app.ui.manage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

import com.renmenix.app.presentation.screens.manage.ManageViewModel

/**
 * Shows the member list with a search field. Typing writes straight into query, so the caller's
 * state drives both the field and the filter below.
 */
@Composable
fun ColumnScope.MemberListCardContent(query: MutableState<String>, relations: State<ManageState>, viewModel: ManageViewModel) {
        // This is a ColumnScope extension but lays out through its own inner Column, so the
        // caller's scope places just this one child.
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top) {
            // 成员列表标题
            Text("成员列表", color = AppColors.TextPrimary, style = MaterialTheme.typography.titleMedium)
            Spacer(modifier = Modifier.height(8.dp))

            // 搜索栏
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = ManageScreenLambdas.placeholder,
                leadingIcon = { SearchIconComposable() },
                trailingIcon = {
                    AnimatedVisibility(visible = query.value.isNotEmpty(), enter = fadeIn(), exit = fadeOut()) {
                        // Clearing sets query to empty, which restores the full list and hides
                        // this button again.
                        IconButton(onClick = { query.value = "" }) { Icon(Icons.Default.Clear, contentDescription = "清除") }
                    }
                },
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = AppColors.InputBackground,
                    unfocusedContainerColor = AppColors.InputBackground,
                    focusedBorderColor = AppColors.Primary,
                    unfocusedBorderColor = AppColors.Border,
                ),
            )

            // There is a 12 dp gap before the results. In the filter below, the query "li" keeps a
            // person named "Li Wei" and one aliased "Ali". A null alias never matches, because the
            // safe call yields null, which is not true.
            Spacer(modifier = Modifier.height(12.dp))

            // 搜索成员：按姓名或别名匹配，忽略大小写
            val searchedRelations =
                if (query.value.isBlank()) relations.value.persons
                else relations.value.persons.filter { person ->
                    person.name().contains(query.value, true) || person.alias?.contains(query.value, true) == true
                }

            // 列表
            if (searchedRelations.isEmpty()) {
                // Fills the remaining height so the message sits centred under the search field.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // A query of only spaces counts as blank and shows every person. If there are
                    // no persons, it still reads as non-empty and gets the "no match" text.
                    Text(
                        if (query.value.isNotEmpty()) "未找到匹配的成员" else "暂无成员",
                        color = AppColors.TextSecondary,
                    )
                }
            } else {
                // Only the filtered persons are handed to ManageScreenActions, so items appear
                // just for the current matches.
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // ManageScreenActions returns a function over LazyListScope; invoking it with
                    // this puts its items inside this LazyColumn.
                    ManageScreenActions(0, searchedRelations, viewModel)(this)
                }
            }
        }
}
