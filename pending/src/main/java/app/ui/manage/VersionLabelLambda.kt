package app.ui.manage

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import kotlin.jvm.internal.Lambda

/**
 * Draws the "V1" label. It holds no state, so one shared INSTANCE serves every call.
 */
class VersionLabelLambda(arity: Int) :
    Lambda<Any>(arity), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val i = (p2 as Number).toInt()
        // Unchanged flags and a skipping composer keep the label as last drawn.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -104532725,
                    i,
                    -1,
                    "com.renmenix.app.presentation.screens.manage.ComposableSingletons\$ManageScreenKt.lambda-1.<anonymous> (ManageScreen.kt:82)"
                )
            }
            // This gives 6.dp on the left and right and 2.dp on the top and bottom.
            val modifier = Modifier.padding(6.dp, 2.dp)
            val textStyle = MaterialTheme.typography.labelSmall
            Text(
                "V1",
                modifier,
                AppColors.Accent,
                0L,
                null as FontStyle?,
                null as FontWeight?,
                null as FontFamily?,
                0L,
                null as TextDecoration?,
                null as TextAlign?,
                0L,
                0,
                false,
                0,
                0,
                null as (TextLayoutResult.() -> Unit)?,
                textStyle,
                composer,
                438,
                0,
                65528
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Arity 2 matches the composer and changed-flags pair that invoke unboxes.
     */
    companion object {
        @JvmField
        val INSTANCE = VersionLabelLambda(2)
    }
}
