/*
 * Renders one row of a lazy relation list. The item at index is cast to Relation2, and its two
 * endpoint ids are turned into labels through labelMap. A rounded card then shows a readable
 * sentence, shortened ids and a delete button whose click handler is built from the relation and
 * selectedState.
 */
package app.ui.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.di.ActionLambda
import app.model.Relation2
import app.ui.theme.AppColors

class RelationItemLambda(
    private val items: List<Any?>,
    private val labelMap: Map<String, String>,
    private val selectedState: MutableState<*>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items must hold a Relation2 at every index passed in. Another type throws
        // ClassCastException, and an out-of-range index throws IndexOutOfBoundsException.
        val relation = items[index] as Relation2
        // Fall back to the raw id when no label is known
        val someoneLabel = labelMap[relation.fromId] ?: relation.fromId
        val otherLabel = labelMap[relation.toId] ?: relation.toId
        // background comes before padding, so the rounded card covers the full width and the 12dp
        // inset applies only to the content.
        Row(
            modifier = Modifier.fillMaxWidth().background(AppColors.cardBackground, RoundedCornerShape(12.dp)).padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column the space left after the icon button, so long
            // labels wrap instead of pushing the button out of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "$someoneLabel 的 ${relation.relationType} 是 $otherLabel",
                    color = AppColors.textPrimary,
                    style = MaterialTheme.typography.bodyMedium
                )
                // take(8) keeps at most eight characters, e.g. id "a1b2c3d4e5" shows as
                // "a1b2c3d4...". Shorter ids show whole but still get the ellipsis.
                Text(
                    text = "ID: ${relation.fromId.take(8)}... → ${relation.toId.take(8)}...",
                    color = AppColors.textSecondary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            IconButton(
                onClick = remember(relation) { ActionLambda(5, relation, selectedState) },
                content = { DeleteIconComposable() }
            )
        }
    }
}
