package app.tree

/** One person added from the tree screen, newest first in TreeViewModel.members. */
data class HistoryEntry(val id: String, val name: String?)
