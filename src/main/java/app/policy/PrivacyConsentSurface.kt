/*
 * Shows a consent card: a heading, a scrollable notice whose two highlighted titles act as links,
 * and agree and decline buttons. The caller owns the two MutableState flags. Tapping a title sets
 * its flag to true, and nothing here ever resets a flag, so showing and closing each document
 * happens elsewhere. The buttons only forward to onAgree and onDecline, so what follows a choice
 * is decided by the caller.
 */
package app.policy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun PrivacyConsentSurface(
    onAgree: () -> Unit,
    onDecline: () -> Unit,
    showAgreement: MutableState<Boolean>,
    showPrivacy: MutableState<Boolean>
) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        shape = RoundedCornerShape(20.dp),
        color = AppColors.surface
    ) {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.Top) {
            Text(
                "用户协议与隐私政策",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = AppColors.text
            )
            Spacer(Modifier.height(16.dp))
            // heightIn caps the notice area at 360dp, so long text scrolls inside it and the
            // buttons below stay on screen. Shorter text keeps its natural height.
            Box(modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // Each pushStringAnnotation and pop pair wraps exactly one title, so the tag
                    // covers only that title's characters. Without the pop, the annotation would
                    // run to the end of the text and make the rest of the notice clickable too.
                    val annotated = buildAnnotatedString {
                        append("欢迎使用「我家十八代」。我们非常重视你的个人信息保护。\n")
                        append("在你使用本应用前，请阅读并同意")
                        // The tag strings here must match the tags used in the click lookups
                        // below, or taps on the titles do nothing.
                        pushStringAnnotation(tag = "agreement", annotation = "agreement")
                        withStyle(SpanStyle(color = AppColors.primary, fontWeight = FontWeight.Bold)) {
                            append("《用户协议》")
                        }
                        pop()
                        append("与")
                        pushStringAnnotation(tag = "privacy", annotation = "privacy")
                        withStyle(SpanStyle(color = AppColors.primary, fontWeight = FontWeight.Bold)) {
                            append("《隐私政策》")
                        }
                        pop()
                        append("。\n\n")
                        append("本应用 V1 不提供账号/登录，不提供云同步，你录入的族谱信息默认仅保存在本地设备。\n\n")
                        append("为保障应用稳定运行与安全，我们可能收集必要的设备与日志信息（如设备型号、系统版本、崩溃日志等）。\n\n")
                        append("若本应用展示广告/使用统计服务，相关第三方广告SDK可能收集以下信息用于投放、反作弊或统计：设备标识符（OAID/AndroidID/MAC地址）、IP地址、设备传感器列表、已安装应用列表、网络状态、位置信息（可选）等。这些信息不包含你录入的族谱内容。")
                    }
                    // Tapping an annotated title opens the matching document
                    val onTextClick: (Int) -> Unit = remember(annotated) {
                        { offset ->
                            annotated.getStringAnnotations(tag = "agreement", start = offset, end = offset)
                                .firstOrNull()
                                ?.let { showAgreement.value = true }
                            // Both lookups run on every tap, with start and end both set to the
                            // tapped offset, so each one only finds an annotation whose range
                            // covers that character. The two titles do not overlap, so a tap sets
                            // at most one flag. A tap on plain text matches neither and changes
                            // nothing.
                            annotated.getStringAnnotations(tag = "privacy", start = offset, end = offset)
                                .firstOrNull()
                                ?.let { showPrivacy.value = true }
                        }
                    }
                    // ClickableText passes the character offset of each tap to onTextClick. That
                    // offset is what the annotation lookups above compare against.
                    ClickableText(
                        text = annotated,
                        style = MaterialTheme.typography.bodyMedium.copy(color = AppColors.textSecondary),
                        onClick = onTextClick
                    )
                }
            }
            Spacer(Modifier.height(24.dp))
            // Agreeing only calls onAgree. Recording the consent is left to the caller.
            Button(
                onClick = onAgree,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) { Text("同意并继续", fontWeight = FontWeight.Bold) }
            Spacer(Modifier.height(8.dp))
            // Declining only calls onDecline. Leaving the app is left to the caller, despite the
            // button label.
            OutlinedButton(
                onClick = onDecline,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp)
            ) { Text("不同意并退出") }
        }
    }
}
