/*
 * Treats a list of CoupleUnits as one group whose left edge is the smallest minX of its units
 * under the same position map. Equality and hashing delegate to the list.
 */
package app.tree;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.geometry.Offset;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class FamilyGroup {

    public FamilyGroup(List<CoupleUnit> units) {
        this.units = units;
    }

    public final float minX(Map<String, Offset> pos) {

        Intrinsics.checkNotNullParameter(pos, "pos");
        Iterator<CoupleUnit> it = this.units.iterator();
        // minX needs at least one unit; an empty list throws NoSuchElementException instead of
        // giving a default.
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        // Seeds with the first unit and folds the rest, so units with minX 30 and -20 give -20.
        float fMinX = it.next().minX(pos);
        while (it.hasNext()) {
            fMinX = Math.min(fMinX, it.next().minX(pos));
        }
        return fMinX;
    }

    public String toString() {

        return "FamilyGroup(units=" + this.units + ")";
    }

    public int hashCode() {

        return this.units.hashCode();
    }

    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof FamilyGroup)) {
            return false;
        }

        FamilyGroup familyGroup = (FamilyGroup) other;
        return Intrinsics.areEqual(this.units, familyGroup.units);
    }


    public final List<CoupleUnit> units;

}
