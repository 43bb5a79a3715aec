/*
 * Immutable record of an id, an optional sp and a width, with value equality, hashing and toString
 * over all three.
 */
package app.tree;

import kotlin.jvm.internal.Intrinsics;
public final class SibUnit {

    public SibUnit(String id, String sp, float width) {
        this.id = id;
        this.sp = sp;
        this.width = width;
    }

    public String toString() {
        return "SibUnit(id=" + this.id + ", sp=" + this.sp + ", width=" + this.width + ")";
    }

    public int hashCode() {
        int iHashCode = this.id.hashCode() * 31;
        String str = this.sp;
        // id, sp (0 when null) and width are folded with multiplier 31, the same fields equals
        // checks.
        return((iHashCode + (str == null ? 0 : str.hashCode())) * 31) + Float.hashCode(this.width);
    }

    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof SibUnit)) {
            return false;
        }
        SibUnit sibUnit = (SibUnit) other;
        if (!Intrinsics.areEqual(this.id, sibUnit.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sp, sibUnit.sp)) {
            return false;
        }
        // Float.compare makes NaN widths equal and separates 0.0f from -0.0f, consistent with
        // Float.hashCode.
        return Float.compare(this.width, sibUnit.width) == 0;
    }

    public final String id;
    public final String sp;
    public final float width;
}
