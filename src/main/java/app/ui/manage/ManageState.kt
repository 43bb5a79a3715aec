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
)
