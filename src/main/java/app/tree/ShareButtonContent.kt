/*
 * A button label that reads the shared generating flag, showing a progress text while it is true
 * and a share text otherwise.
 */
package app.tree

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun RowScope.ShareButtonContent(generating: MutableState<Boolean>) {
    Text(if (generating.value) "生成中..." else "分享")
}
