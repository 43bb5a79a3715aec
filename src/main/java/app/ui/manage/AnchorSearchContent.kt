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
import app.model.Person2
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
            val modifier = Modifier
            val top = Arrangement.Top
            Column(
                modifier,
                top
            ) {
                // Copying the fields into locals means every child below reads the same
                // references.
                val query = query
                val onSelect = onSelect
                val bodySmall = MaterialTheme.typography.bodySmall
                Text(
                    "新成员将基于此成员添加关系",
                    color = AppColors.Icon,
                    style = bodySmall
                )
                // The same 12.dp gap sits above and below the search field.
                val spacing = 12f
                Spacer(Modifier.height(spacing.dp))
                // Reading query.value during composition makes each change to it recompose the
                // field and the filter below.
                val value = query.value
                // The change handler is created once and remembered across recompositions
                // The handler writes straight into query, so typing updates the state the field
                // reads back.
                val onValueChange = remember { { newValue: String -> query.value = newValue } }
                val modifier2 = Modifier.fillMaxWidth()
                val searchLabel = StringUtils.SearchLabel
                val searchPlaceholder: @Composable () -> Unit = { SearchIconLambda.INSTANCE() }
                val defaults = OutlinedTextFieldDefaults
                val focusedBorder = AppColors.Secondary
                val unfocusedBorder = AppColors.Outline
                OutlinedTextField(
                    value,
                    onValueChange,
                    modifier2,
                    placeholder = searchLabel,
                    leadingIcon = searchPlaceholder,
                    singleLine = true,
                    colors = defaults.colors(
                        focusedBorderColor = focusedBorder,
                        unfocusedBorderColor = unfocusedBorder
                    )
                )
                val spacerHeight = spacing.dp
                Spacer(Modifier.height(spacerHeight))
                // When skipFilter is true, the full anchors list is shown unchanged and no copy is
                // made.
                val skipFilter = query.value.isBlank()
                var filtered = anchors
                if (!skipFilter) {
                    // Keep the anchors whose name or detail matches the query
                    val arrayList = ArrayList<Any>()
                    for (element in filtered) {
                        // Every anchor must be a Person2; any other element fails this cast.
                        val person2 = element as Person2
                        if (!person2.name().contains(query.value, true)) {
                            val detail = person2.detail()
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
                        arrayList.add(element)
                    }
                    filtered = arrayList
                }
                // The fixed 300.dp height bounds the list inside the dialog, and rows are spaced
                // 8.dp apart.
                val modifier4 = Modifier.height(300.dp)
                val spacedBy = Arrangement.spacedBy(8.dp)
                // A new AnchorListContent is built on each recomposition with the current filtered
                // list.
                LazyColumn(
                    modifier4,
                    verticalArrangement = spacedBy
                ) { AnchorListContent(filtered, onSelect)(this) }
            }
    }
}
