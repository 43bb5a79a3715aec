package app.tree

import model.Person
import model.Relation2

/**
 * What the tree screen shows (the Kotlin form of TreeState, whose toString names it): the stored
 * people and relations, the selected person, the two settings, and the add history's undo count.
 */
data class TreeUiState(
    val persons: List<Person>,
    val relations: List<Relation2>,
    val selectedId: String,
    val showName: Boolean,
    val skipDeleteConfirm: Boolean,
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val canUndo: Boolean,
    val undoCount: Int
)
