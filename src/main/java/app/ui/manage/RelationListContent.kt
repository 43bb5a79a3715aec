/*
 * Fills a lazy list with one row per relation, each row drawn by RelationItemLambda with the name
 * map and the shared pending-delete state.
 */
package app.ui.manage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.model.Relation2

class RelationListContent(private val relations: List<Relation2>, private val names: Map<String, String>, private val pendingDelete: MutableState<*>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val contentType = StringLambda.nullContentType
        // No keys are passed, so rows are identified by position and row state follows the index
        // when the list reorders.
        scope.items(relations.size, null, IndexedItemLambda(contentType, relations, 3)) { index -> RelationItemLambda(relations, names, pendingDelete)(this, index) }
    }
}
