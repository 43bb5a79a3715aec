/*
 * Orders tree items from left to right by horizontal position, using the shared offsets map. The
 * kind code chooses how each item is cast and measured.
 */
package app.tree

import androidx.compose.ui.geometry.Offset

internal class SortComparator(
    private val kind: Int,
    private val offsets: Map<String, Offset>
) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any?, o2: Any?): Int {
        // kind 0 sorts member ids, 1 and 3 family groups, the rest couple units
        return when (kind) {
            1 -> compareValues((o1 as FamilyGroup).minX(offsets), (o2 as FamilyGroup).minX(offsets))
            // Kind 3 compares exactly like kind 1, by each group's minX.
            3 -> compareValues((o1 as FamilyGroup).minX(offsets), (o2 as FamilyGroup).minX(offsets))
            // An id missing from offsets counts as x = 0, so it sorts before an id placed at x =
            // 12.
            0 -> compareValues(offsets[o1 as String]?.x ?: 0f, offsets[o2 as String]?.x ?: 0f)
            else -> compareValues((o1 as CoupleUnit).midX(offsets), (o2 as CoupleUnit).midX(offsets))
        }
    }
}
