package app.ui.manage

import app.model.Person
import app.model.Relation2

/**
 * What the manage screen shows: every person and relation, and whether the first load is still
 * running.
 */
data class ManageState(
    val persons: List<Person>,
    val relations: List<Relation2>,
    val isLoading: Boolean
) {
    // The header card's name for the same persons
    val members: List<Person> get() = persons

    companion object {
        // The combine transform's names for the same three fields
        operator fun invoke(deleted: List<Person>, recovered: List<Relation2>, saved: Boolean) =
            ManageState(deleted, recovered, saved)
    }
}
