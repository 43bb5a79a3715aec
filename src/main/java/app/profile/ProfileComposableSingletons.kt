/*
 * Each label is one shared lambda held in a val, so every recomposition passes the same instance.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Labels of the profile dialogs' dismiss buttons.
 */
object ProfileComposableSingletons {
    val closeButtonContent: @Composable RowScope.() -> Unit = { Text("关闭") }

    val dismissButtonContent: @Composable RowScope.() -> Unit = { Text("取消") }
}
