package app.ui.manage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Restarts one of two dialog composables with the same captured list, dismiss and select
 * arguments.
 */
class ListContentLambda(
    val items: List<Any>,
    val onDismiss: () -> Unit,
    val onSelect: Function1<*, *>,
    val changed: Int,
    val kind: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> invoke(p1 as Composer, (p2 as Number).toInt())
            else -> invoke(p1 as Composer, (p2 as Number).toInt())
        }
        return Unit
    }

    /**
     * Kind 0 restarts ManageScreenKt.SelectAnchorDialog, and any other value calls p_2.a. Both get
     * changed with bit 0 set, so the call is forced.
     */
    operator fun invoke(composer: Composer, i: Int) {
        val currentKind = kind
        val select = onSelect
        val dismiss = onDismiss
        val list = items
        val changedFlags = changed
        when (currentKind) {
            0 -> ManageScreenKt.SelectAnchorDialog(
                list,
                dismiss,
                select,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> kotlin.jvm.internal.p_2.a(
                list,
                dismiss,
                select,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
