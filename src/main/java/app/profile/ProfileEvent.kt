package app.profile

/**
 * One-off results of the undo, shown as toasts by ToastCollector.
 */
sealed interface ProfileEvent

// No deleted record was left to restore
object NotFoundEvent : ProfileEvent

// The named member and their relations were restored
data class MemberNameEvent(val name: String) : ProfileEvent

// The restore failed with this message
data class RestoreFailedEvent(val message: String) : ProfileEvent
