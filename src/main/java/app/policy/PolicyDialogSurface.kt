/*
 * Places the policy dialog content on a rounded surface that fills the width and nine tenths of
 * the available height, with an 8dp inset; that bounded height lets the content's weighted body
 * scroll.
 */
package app.policy

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** 将 [PolicyDialogContent] 装进圆角容器 */
@Composable fun PolicyDialogSurface(title: String, onConfirm: () -> Unit, body: String) = Surface(Modifier.fillMaxWidth().fillMaxHeight(.9f).padding(8.dp), RoundedCornerShape(20.dp), color = AppColors.dialogSurface) {
    PolicyDialogContent(title, onConfirm, body)
}
