/*
 * Models a couple, p1 with an optional partner p2, and measures how wide it spans in a map from
 * person id to layout Offset. minX and maxX take the leftmost and rightmost x of the one or two
 * members and widen them by a margin of 70 on each side. midX is the midpoint of those bounds.
 * Equality and hashing cover both ids.
 */
package app.tree;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.geometry.Offset;

import java.util.Map;

public final class CoupleUnit {
    /**
     * p1 is required; p2 may be null for a person without a partner.
     */
    public CoupleUnit(String p1, String p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        this.p1 = p1;
        this.p2 = p2;
    }

    /**
     * An id missing from pos counts as x 0. With p1 at 100 and p2 at 300 this gives min(100, 300)
     * - 70 = 30; with p2 null it gives 100 - 70 = 30.
     */
    public final float minX(Map<String, Offset> pos) {
        Intrinsics.checkNotNullParameter(pos, "pos");

        Offset offset = pos.get(this.p1);
        float x = 0.0f;
        float x2 = offset != null ? OffsetJvm.getX(OffsetJvm.unbox(offset)) : 0.0f;
        String str = this.p2;
        if (str != null) {

            Offset offset2 = pos.get(str);
            x = offset2 != null ? OffsetJvm.getX(OffsetJvm.unbox(offset2)) : 0.0f;
        } else {
            // Without a partner the second x copies the first, so the bound comes from p1 alone.
            x = x2;
        }
        return Math.min(x2, x) - 70.0f;
    }

    /**
     * Mirrors minX: p1 at 100 and p2 at 300 give max(100, 300) + 70 = 370.
     */
    public final float maxX(Map<String, Offset> pos) {

        Intrinsics.checkNotNullParameter(pos, "pos");
        Offset offset = pos.get(this.p1);
        float x1 = 0.0f;
        float x2 = offset != null ? OffsetJvm.getX(OffsetJvm.unbox(offset)) : 0.0f;
        String str = this.p2;
        if ( str != null) {

            Offset offset2 = pos.get(str);
            x1 = offset2 != null ? OffsetJvm.getX(OffsetJvm.unbox(offset2)) : 0.0f;
        } else {
            x1 = x2;
        }
        return Math.max(x2, x1) + 70.0f;
    }

    /**
     * Both margins are 70, so they cancel: for members at 100 and 300, (30 + 370) / 2 = 200, the
     * members' own midpoint.
     */
    public final float midX(Map<String, Offset> pos) {
        Intrinsics.checkNotNullParameter(pos, "pos");
        return(minX(pos) + maxX(pos)) / 2.0f;
    }

    public String toString() {
        return "CoupleUnit(p1=" + this.p1 + ", p2=" + this.p2 + ")";
    }

    public int hashCode() {

        int iHashCode = this.p1.hashCode() * 31;
        String str = this.p2;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoupleUnit)) {
            return false;
        }
        CoupleUnit coupleUnit = (CoupleUnit) other;
        if (!Intrinsics.areEqual(this.p1, coupleUnit.p1)) {
            return false;
        }
        return Intrinsics.areEqual(this.p2, coupleUnit.p2);
    }

    public final String p1;
    public final String p2;
}
