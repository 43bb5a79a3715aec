package app.policy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

/**
 * 点击富文本时，根据命中的注解标签设置对应状态。
 *
 * @param text 含链接注解的富文本。
 * @param agreementChecked 命中 `agreement` 标签时置 true。
 * @param privacyChecked 命中 `privacy` 标签时置 true。
 */
class AnnotationClickHandler(
    val text: AnnotatedString,
    val agreementChecked: MutableState<Boolean>,
    val privacyChecked: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Start and end both equal offset, so only tags covering the tapped character match. Both
        // checks run and only ever set true.
        if (text.getStringAnnotations("agreement", offset, offset).firstOrNull() != null) {
            agreementChecked.value = true
        }
        if (text.getStringAnnotations("privacy", offset, offset).firstOrNull() != null) {
            privacyChecked.value = true
        }
    }
}
