package app.ui.manage

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.policy.PolicyIcons
import kotlin.jvm.internal.Lambda

/**
 * Button content for two screens. Kind 0 draws a TextButton showing StringUtils.ArrowIcon; any
 * other kind draws an IconButton showing PolicyIcons.Back. Both call onClick.
 */
class ActionButtonLambda(val onClick: () -> Unit, val kind: Int) :
    Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> invoke(p1 as Composer, (p2 as Number).toInt())
            else -> invoke(p1 as Composer, (p2 as Number).toInt())
        }
        return Unit
    }

    operator fun invoke(composer: Composer, i: Int) {
        when (kind) {
            // Masking i with 11 gives 2 when the flags report no change. That, together with a
            // skipping composer, skips the group and keeps the last output.
            0 -> if ((i and 11) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    // The start and end markers are guarded by the same check, so a trace gets a
                    // matched pair around the button.
                    traceEventStart(
                        -2138464340,
                        i,
                        -1,
                        "com.renmenix.app.presentation.screens.manage.SelectAnchorDialog.<anonymous> (ManageScreen.kt:469)"
                    )
                }
                TextButton(
                    onClick,
                    null as Modifier?,
                    false,
                    null as Shape?,
                    null as ButtonColors?,
                    null as ButtonElevation?,
                    null as BorderStroke?,
                    null as PaddingValues?,
                    null as MutableInteractionSource?,
                    StringUtils.ArrowIcon,
                    composer,
                    805306368,
                    0x1fe
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping must still move past the group so the composer stays aligned with its
                // stored slots.
                composer.skipToGroupEnd()
            }
            else -> if ((i and 11) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2110295182,
                        i,
                        -1,
                        "com.renmenix.app.presentation.screens.policy.PolicyDetailScreen.<anonymous>.<anonymous> (PolicyDetailScreen.kt:35)"
                    )
                }
                IconButton(
                    onClick,
                    null as Modifier?,
                    false,
                    null as IconButtonColors?,
                    null as MutableInteractionSource?,
                    PolicyIcons.Back,
                    composer,
                    196608,
                    30
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
