/*
 * Holds the button labels of the add, edit and delete dialogs as RowScope composable lambdas.
 * @JvmField exposes them as static fields to Java callers. Only the two destructive labels, member
 * removal and delete, take the danger colour; the rest keep Text's default colour.
 */
package app.tree

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

/**
 * Button contents of the add and edit dialogs and of the delete confirmation, wrapped as
 * composable lambdas by TreeComposables.
 */
object TreeButtonTexts {
    @JvmField val addCancel: @Composable RowScope.() -> Unit = { Text("取消") }
    @JvmField val addConfirm: @Composable RowScope.() -> Unit = { Text("添加") }
    @JvmField val editSave: @Composable RowScope.() -> Unit = { Text("保存") }
    @JvmField val editRemove: @Composable RowScope.() -> Unit = { Text("删除成员", color = AppColors.Danger) }
    @JvmField val deleteConfirm: @Composable RowScope.() -> Unit = { Text("删除", color = AppColors.Danger) }
    @JvmField val deleteCancel: @Composable RowScope.() -> Unit = { Text("取消") }
    @JvmField val editCancel: @Composable RowScope.() -> Unit = { Text("取消") }
}
