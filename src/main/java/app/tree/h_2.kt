package app.tree

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

/**
 * Button contents of the add and edit dialogs and of the delete confirmation, wrapped as
 * composable lambdas by TreeComposables and TreeComposablesB.
 */
@Suppress("ClassName")
object h_2 {
    @JvmField val b: @Composable RowScope.() -> Unit = { Text("取消") }
    @JvmField val c: @Composable RowScope.() -> Unit = { Text("添加") }
    @JvmField val d: @Composable RowScope.() -> Unit = { Text("保存") }
    @JvmField val e: @Composable RowScope.() -> Unit = { Text("删除成员", color = AppColors.Danger) }
    @JvmField val f: @Composable RowScope.() -> Unit = { Text("删除", color = AppColors.Danger) }
    @JvmField val g: @Composable RowScope.() -> Unit = { Text("取消") }
    @JvmField val h: @Composable RowScope.() -> Unit = { Text("取消") }
}
