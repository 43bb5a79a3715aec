/*
 * Immutable holder for a raw list of ids with left and right float bounds. It has value equality
 * and hashing, and toString prints it as "Unit".
 */
package app.tree;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class GroupUnit {

    public GroupUnit(List ids, float left, float right) {
        this.ids = ids;
        this.left = left;
        this.right = right;
    }

    public String toString() {
        return "Unit(ids=" + this.ids + ", left=" + this.left + ", right=" + this.right + ")";
    }

    public int hashCode() {
        // Folds ids, left and right in order with multiplier 31, matching the fields equals
        // compares.
        int iHashCode = this.ids.hashCode() * 31;
        int iLeft = (iHashCode + Float.hashCode(this.left)) * 31;
        return Float.hashCode(this.right) + iLeft;
    }

    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupUnit)) {
            return false;
        }
        GroupUnit unit = (GroupUnit) other;
        if (!Intrinsics.areEqual(this.ids, unit.ids)) {
            return false;
        }
        // Float.compare compares bit patterns, so NaN matches NaN and 0.0f differs from -0.0f, in
        // line with Float.hashCode.
        if (Float.compare(this.left, unit.left) != 0) {
            return false;
        }
        return Float.compare(this.right, unit.right) == 0;
    }

    public final List ids;
    public final float left;
    public final float right;
}
