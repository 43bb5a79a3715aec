/*
 * Adds one unkeyed lazy-list row per element of items, each drawn by PersonItemContent sharing the
 * selected-person state.
 */
package app.ui.manage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.model.Person

fun LazyListScope.LazyListContent(items: List<*>, state: MutableState<Person?>) = items(items.size, key = null, contentType = IndexedItemLambda(StringLambda.nullContentType, items, 2)) { index -> PersonItemContent(2, items, state)(this, index) }
