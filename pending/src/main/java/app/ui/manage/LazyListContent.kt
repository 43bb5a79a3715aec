package app.ui.manage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

/**
 * With null keys, Compose tracks each row by its index position.
 */
private fun LazyListScope.LazyListContent(items: List<*>, state: MutableState<Set<Long>>) = items(items.size, key = null, contentType = IndexedItemLambda(StringLambda.nullContentType, items, 2)) { index -> PersonListItem(2, items, state, index) }
