/*
 * Given a LazyListScope, it adds anchors.size items. It passes null as the key and an
 * IndexedItemLambda for content type, and each row is drawn by PersonItemContent with the anchors,
 * onSelect and the row index. An empty list adds no rows.
 */
package app.ui.manage

import androidx.compose.foundation.lazy.LazyListScope
import kotlin.jvm.internal.Lambda

/**
 * Fills the anchor list with one PersonItemContent row per entry.
 */
class AnchorListContent(
    val anchors: List<Any>,
    val onSelect: Function1<*, *>
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // The argument must be a LazyListScope, or this cast throws.
        val lazyListScope = p1 as LazyListScope
        val contentType = StringLambda.nullContentType
        lazyListScope.items(
            anchors.size,
            null,
            IndexedItemLambda(
                contentType,
                anchors,
                1
            )
        ) { index -> PersonItemContent(1, anchors, onSelect)(this, index) }
        // Returns Unit to satisfy the Function1<Any?, Any> signature.
        return Unit
    }
}
