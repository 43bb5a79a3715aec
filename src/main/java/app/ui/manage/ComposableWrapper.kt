package app.ui.manage

import androidx.compose.runtime.Composable
import app.model.Person
import app.profile.ProfileInfoRow

// Restarts one of two composables; kind picks which one.
class ComposableWrapper(
    val flags: Int,
    val first: Any,
    val kind: Int,
    val second: Any
) {
    /**
     * Kind 0 needs first to be a Person and second a () -> Unit; any other kind needs two Strings.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> PersonListItem(
                first as Person,
                second as () -> Unit
            )

            else -> ProfileInfoRow(
                first as String,
                second as String
            )
        }
    }
}
