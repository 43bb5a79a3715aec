/*
 * Immutable record of a required p1, an optional p2 and a width, with equality and hashing over
 * all three; toString labels it "CU".
 */
package app.tree;

import kotlin.jvm.internal.Intrinsics;
public final class PairUnit {

    public PairUnit(String p1, String p2, float width) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        this.p1 = p1;
        this.p2 = p2;
        this.width = width;
    }

    public String toString() {
        return "CU(p1=" + this.p1 + ", p2=" + this.p2 + ", width=" + this.width + ")";
    }

    public int hashCode() {
        int iHashCode = this.p1.hashCode() * 31;
        String str = this.p2;
        // p1, then p2 (0 when null), then width are folded with multiplier 31, so equal pairs
        // always hash alike.
        return((iHashCode + (str == null ? 0 : str.hashCode())) * 31) + Float.hashCode(this.width);
    }

    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof PairUnit)) {
            return false;
        }
        PairUnit pairUnit = (PairUnit) other;
        if (!Intrinsics.areEqual(this.p1, pairUnit.p1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.p2, pairUnit.p2)) {
            return false;
        }
        // Width uses Float.compare, treating NaN as equal to itself and 0.0f as different from
        // -0.0f.
        return Float.compare(this.width, pairUnit.width) == 0;
    }

    public final float width;

    public final String p1;

    public final String p2;
}
