package app.ui.manage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Person
import app.ui.theme.AppColors

/**
 * Body of the anchor-selection dialog: a hint line, a search field bound to query, and a 300.dp
 * list of anchors filtered by that query.
 */
class AnchorSearchContent(
    val anchors: List<Any>,
    val query: MutableState<String>,
    val onSelect: Function1<*, *>
) {
    @Composable
    operator fun invoke() {
            Column(
                Modifier,
                Arrangement.Top
            ) {
                Text(
                    "新成员将基于此成员添加关系",
                    color = AppColors.Icon,
                    style = MaterialTheme.typography.bodySmall
                )
                // The same 12.dp gap sits above and below the search field.
                val spacing = 12f
                Spacer(Modifier.height(spacing.dp))
                // The change handler is created once and remembered across recompositions
                // The handler writes straight into query, so typing updates the state the field
                // reads back.
                val onValueChange = remember { { newValue: String -> query.value = newValue } }
                // Reading query.value during composition makes each change to it recompose the
                // field and the filter below.
                OutlinedTextField(
                    query.value,
                    onValueChange,
                    Modifier.fillMaxWidth(),
                    placeholder = AnchorDialogLabels.searchPlaceholder,
                    leadingIcon = { SearchIconLambda.INSTANCE() },
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppColors.Secondary,
                        unfocusedBorderColor = AppColors.Outline
                    )
                )
                Spacer(Modifier.height(spacing.dp))
                // When the query is blank, the full anchors list is shown unchanged and no copy is
                // made.
                var filtered = anchors
                if (!query.value.isBlank()) {
                    // Keep the anchors whose name or detail matches the query
                    val matches = ArrayList<Any>()
                    for (element in filtered) {
                        // Every anchor must be a Person; any other element fails this cast.
                        val person = element as Person
                        if (!person.name().contains(query.value, true)) {
                            val detail = person.detail()
                            // A null detail never matches, so such an anchor is kept only when its
                            // name matches.
                            if (detail == null || !detail.contains(
                                    query.value,
                                    true
                                )
                            ) {
                                continue
                            }
                        }
                        // Matches keep their original order.
                        matches.add(element)
                    }
                    filtered = matches
                }
                // The fixed 300.dp height bounds the list inside the dialog, and rows are spaced
                // 8.dp apart.
                // A new AnchorListContent is built on each recomposition with the current filtered
                // list.
                LazyColumn(
                    Modifier.height(300.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) { AnchorListContent(filtered, onSelect)(this) }
            }
    }
}
