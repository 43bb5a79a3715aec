package app.ui.manage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.model.Person2
import app.profile.ProfileScreenKt
import kotlin.jvm.internal.Lambda

// Restarts one of two composables; kind picks which one.
class ComposableWrapper(
    val flags: Int,
    val first: Any,
    val kind: Int,
    val second: Any
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    /**
     * Both branches unbox the changed flags and call the same overload, so kind only matters
     * inside that overload.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> invoke(p1 as Composer, (p2 as Number).toInt())
            else -> invoke(p1 as Composer, (p2 as Number).toInt())
        }
        return Unit
    }

    /**
     * Setting bit 0 of flags forces the restarted call to recompose. Kind 0 needs first to be a
     * Person2 and second a () -> Unit; any other kind needs two Strings.
     */
    operator fun invoke(composer: Composer, i: Int) {
        when (kind) {
            0 -> ManageScreenKt.PersonListItem(
                first as Person2,
                second as () -> Unit,
                composer,
                updateChangedFlags(flags or 1)
            )

            else -> ProfileScreenKt.ProfileInfoRow(
                first as String,
                second as String,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
    }
}
