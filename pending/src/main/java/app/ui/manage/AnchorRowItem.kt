package app.ui.manage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.model.Person2
import app.ui.theme.AppColors
import kotlin.jvm.internal.Lambda

/**
 * One row in the anchor list: the person's name, an optional detail line and a trailing chevron.
 */
class AnchorRowItem(val item: Person2) :
    Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val i = (p2 as Number).toInt()
        // With unchanged flags and a skipping composer, the row is left as last drawn.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    719942373,
                    i,
                    -1,
                    "com.renmenix.app.presentation.screens.manage.SelectAnchorDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ManageScreen.kt:438)"
                )
            }
            // This gives 12.dp of padding on all four sides of the row.
            val modifier = Modifier.padding(12.dp)
            val verticalAlignment = Alignment.CenterVertically
            Row(modifier, verticalAlignment = verticalAlignment) {
                // Weight 1 gives the text column all the width the chevron leaves over, so the
                // chevron stays at the end of the row.
                Column(Modifier.weight(1.0f)) {
                    val person = item
                    val textStyle = MaterialTheme.typography.bodyMedium
                    Text(
                        person.name(),
                        null as Modifier?,
                        AppColors.Primary,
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
                        384,
                        0,
                        65530
                    )
                    // Detail is optional. When it is null, only the name is shown and the second
                    // Text is not composed.
                    val detail = item.detail()
                    if (detail != null) {
                        val textStyle2 = MaterialTheme.typography.labelSmall
                        Text(
                            detail,
                            null as Modifier?,
                            AppColors.Secondary,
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
                            textStyle2,
                            composer,
                            384,
                            0,
                            65530
                        )
                    }
                }
                // The content description is null, so accessibility services treat the chevron as
                // decorative.
                Icon(
                    Icons.Filled.ChevronRight,
                    null as String?,
                    null as Modifier?,
                    AppColors.Icon,
                    composer,
                    3120,
                    4
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
