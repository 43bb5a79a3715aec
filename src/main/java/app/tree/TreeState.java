/*
 * Immutable snapshot of the tree screen state. It holds the untyped persons and relations lists
 * and the selected id. It also holds flags for showing names, skipping delete confirmation,
 * loading and emptiness, plus undo availability and an undo count. Equality and hashing cover all
 * nine fields, so two snapshots match only when every field does. toString labels the snapshot
 * TreeUiState.
 */
package app.tree;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class TreeState {

    /**
     * persons, relations and selectedId are null-checked, so a selectedId of null throws here and
     * no selection cannot be represented by null.
     */
    public TreeState(List persons, List relations, String selectedId, boolean showName, boolean skipDeleteConfirm, boolean isLoading, boolean isEmpty, boolean canUndo, int undoCount) {
        Intrinsics.checkNotNullParameter(persons, "persons");
        Intrinsics.checkNotNullParameter(relations, "relations");
        Intrinsics.checkNotNullParameter(selectedId, "selectedId");
        this.persons = persons;
        this.relations = relations;
        this.selectedId = selectedId;
        this.showName = showName;
        this.skipDeleteConfirm = skipDeleteConfirm;
        this.isLoading = isLoading;
        this.isEmpty = isEmpty;
        this.canUndo = canUndo;
        this.undoCount = undoCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TreeState)) {
            return false;
        }
        TreeState treeState = (TreeState) other;
        if (!Intrinsics.areEqual(this.persons, treeState.persons)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.relations, treeState.relations)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedId, treeState.selectedId)) {
            return false;
        }
        if (this.showName != treeState.showName) {
            return false;
        }
        if (this.skipDeleteConfirm != treeState.skipDeleteConfirm) {
            return false;
        }
        if (this.isLoading != treeState.isLoading) {
            return false;
        }
        if (this.isEmpty != treeState.isEmpty) {
            return false;
        }
        // canUndo and undoCount are stored and compared separately; nothing here keeps them
        // consistent with each other.
        return this.canUndo == treeState.canUndo && this.undoCount == treeState.undoCount;
    }

    @Override
    public int hashCode() {
        // Fields fold in constructor order with multiplier 31; int overflow just wraps. A field
        // added to equals must be added here too, or equal states could hash differently.
        int iHashCode = ((this.persons.hashCode() * 31) + this.relations.hashCode()) * 31;
        int iG = (iHashCode + this.selectedId.hashCode()) * 31;
        int iC = (iG + Boolean.hashCode(this.showName)) * 31;
        int iC2 = (iC + Boolean.hashCode(this.skipDeleteConfirm)) * 31;
        int iC3 = (iC2 + Boolean.hashCode(this.isLoading)) * 31;
        int iC4 = (iC3 + Boolean.hashCode(this.isEmpty)) * 31;
        int iC5 = (iC4 + Boolean.hashCode(this.canUndo)) * 31;
        return Integer.hashCode(this.undoCount) + iC5;
    }

    public String toString() {

        return new StringBuilder("TreeUiState(persons=").append(this.persons)
                .append(", relations=").append(this.relations).append(", selectedId=").append(this.selectedId)
                .append(", showName=").append(this.showName).append(", skipDeleteConfirm=").append(this.skipDeleteConfirm)
                .append(", isLoading=").append(this.isLoading).append(", isEmpty=").append(this.isEmpty)
                .append(", canUndo=").append(this.canUndo).append(", undoCount=").append(this.undoCount).append(")").toString();
    }

    /**
     * List equality compares elements with their own equals, so state comparison depends on the
     * element classes' equality.
     */
    public final List persons;

    public final List relations;

    public final String selectedId;
    public final boolean showName;
    public final boolean skipDeleteConfirm;
    /**
     * Declaration order differs from constructor order; equals, hashCode and toString use the
     * constructor's order.
     */
    public final boolean canUndo;

    public final boolean isEmpty;
    public final boolean isLoading;

    public final int undoCount;

}
