package app.ui.manage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.model.Relation2

class PersonListContent(private val persons: List<Relation2>, private val lookup: Map<String, String>, private val state: MutableState<*>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val contentType = StringLambda.nullContentType
        val list = persons
        // No keys are passed, so rows are identified by position and row state follows the index
        // when the list reorders.
        scope.items(list.size, null, IndexedItemLambda(contentType, list, 3)) { index -> RelationItemLambda(list, lookup, state)(this, index) }
    }
}
