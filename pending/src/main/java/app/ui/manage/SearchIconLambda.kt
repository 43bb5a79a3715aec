package app.ui.manage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors
import kotlin.jvm.internal.Lambda

/**
 * Search icon tinted with AppColors.Icon. It holds no state, so the shared INSTANCE is reused.
 */
class SearchIconLambda(arity: Int) :
    Lambda<Any>(arity), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val i = (p2 as Number).toInt()
        // Unchanged flags and a skipping composer keep the icon as last drawn.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -49748675,
                    i,
                    -1,
                    "com.renmenix.app.presentation.screens.manage.ComposableSingletons\$ManageScreenKt.lambda-10.<anonymous> (ManageScreen.kt:405)"
                )
            }
            // The content description is null, so the icon is treated as decorative.
            Icon(
                Icons.Filled.Search,
                null as String?,
                null as Modifier?,
                AppColors.Icon,
                composer,
                3120,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Arity 2 matches the composer and changed flags.
     */
    companion object {
        @JvmField
        val INSTANCE = SearchIconLambda(2)
    }
}
