/*
 * Sorts GroupUnits from the smallest left value to the largest, and equal left values compare as
 * 0.
 */
package util

import app.tree.GroupUnit

/**
 * Orders the layout's GroupUnits by their left edge (kind 1, the one TreeLayout uses).
 */
class LeftEdgeComparator(private val kind: Int) : Comparator<GroupUnit> {
    override fun compare(a: GroupUnit, b: GroupUnit): Int = compareValues(a.left, b.left)
}
