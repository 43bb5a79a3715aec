package profileui

/**
 * What the profile tab shows: the stored member count, the deleted records that can be undone and
 * the skip_delete_confirm setting (true: deleting asks no more).
 */
data class ProfileUiState(
    val memberCount: Int,
    val undoCount: Int,
    val skipDeleteConfirm: Boolean
)
