package app.tree;

import java.util.List;

/**
 * Value holder whose nine fields all take part in equality and hashing, so a change to any field
 * gives an unequal state.
 */
public final class TreeState {

    /**
     * isEmpty and canUndo are stored as passed, not derived from persons or undoCount.
     */
    public TreeState(List persons, List relations, String selectedId, boolean showName, boolean skipDeleteConfirm, boolean isLoading, boolean isEmpty, boolean canUndo, int undoCount) {
        y2.c_2.E(persons, "persons");
        y2.c_2.E(relations, "relations");
        y2.c_2.E(selectedId, "selectedId");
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
        if (!y2.c_2.s(this.persons, treeState.persons)) {
            return false;
        }
        if (!y2.c_2.s(this.relations, treeState.relations)) {
            return false;
        }
        if (!y2.c_2.s(this.selectedId, treeState.selectedId)) {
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
        // undoCount alone can tell apart two states whose flags all match.
        return this.canUndo == treeState.canUndo && this.undoCount == treeState.undoCount;
    }

    @Override
    public int hashCode() {
        // A chain with multiplier 31 in field order; reordering the fields changes hash values but
        // not equality.
        int iHashCode = ((this.persons.hashCode() * 31) + this.relations.hashCode()) * 31;
        int iG = androidx.compose.foundation.b_2.g(this.selectedId, iHashCode, 31);
        int iC = androidx.activity.a_2.c(this.showName, iG, 31);
        int iC2 = androidx.activity.a_2.c(this.skipDeleteConfirm, iC, 31);
        int iC3 = androidx.activity.a_2.c(this.isLoading, iC2, 31);
        int iC4 = androidx.activity.a_2.c(this.isEmpty, iC3, 31);
        int iC5 = androidx.activity.a_2.c(this.canUndo, iC4, 31);
        return Integer.hashCode(this.undoCount) + iC5;
    }

    public String toString() {

        return androidx.compose.foundation.b_2.p(new StringBuilder("TreeUiState(persons=").append(this.persons)
                .append(", relations=").append(this.relations).append(", selectedId=").append(this.selectedId)
                .append(", showName=").append(this.showName).append(", skipDeleteConfirm=").append(this.skipDeleteConfirm)
                .append(", isLoading=").append(this.isLoading).append(", isEmpty=").append(this.isEmpty)
                .append(", canUndo=").append(this.canUndo).append(", undoCount="), this.undoCount, ")");
    }

    public final List persons;

    public final List relations;

    public final String selectedId;
    public final boolean showName;
    public final boolean skipDeleteConfirm;
    public final boolean canUndo;

    public final boolean isEmpty;
    public final boolean isLoading;

    public final int undoCount;

}
