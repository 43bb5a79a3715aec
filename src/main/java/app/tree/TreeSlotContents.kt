/*
 * Holds the text and icon slot composables of the add and edit forms, the delete dialog's title
 * and the add-relative button, as static fields. Unlike TreeButtonTexts these have no receiver, so
 * they fit any plain composable slot. The add and edit forms each have their own entries, even
 * where the text is the same.
 */
package app.tree

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Slot contents (labels, placeholders, supporting texts, the delete dialog's title, the "+" icon)
 * that TreeComposables wraps as composable lambdas.
 */
object TreeSlotContents {
    @JvmField val addNameLabel: @Composable () -> Unit = { Text("姓名") }
    @JvmField val addNamePlaceholder: @Composable () -> Unit = { Text("请输入姓名") }
    @JvmField val addNameRequired: @Composable () -> Unit = { Text("姓名不能为空") }
    @JvmField val addAgeLabel: @Composable () -> Unit = { Text("年龄") }
    @JvmField val addNoteLabel: @Composable () -> Unit = { Text("备注") }
    @JvmField val editNameLabel: @Composable () -> Unit = { Text("姓名") }
    @JvmField val deleteTitle: @Composable () -> Unit = { Text("确认删除") }
    @JvmField val editNamePlaceholder: @Composable () -> Unit = { Text("请输入姓名") }
    @JvmField val editNameRequired: @Composable () -> Unit = { Text("姓名不能为空") }
    /**
     * The member entries serve the kinship title field, with an example title as its placeholder.
     */
    @JvmField val memberNameLabel: @Composable () -> Unit = { Text("称谓") }
    @JvmField val memberNamePlaceholder: @Composable () -> Unit = { Text("如：爷爷") }
    @JvmField val memberNameRequired: @Composable () -> Unit = { Text("称谓不能为空") }
    @JvmField val editAgeLabel: @Composable () -> Unit = { Text("年龄") }
    @JvmField val editNoteLabel: @Composable () -> Unit = { Text("备注") }
    /**
     * The string is the icon's content description, which accessibility services read aloud
     * instead of drawing.
     */
    @JvmField val addRelativeIcon: @Composable () -> Unit = { Icon(Icons.Default.Add, "Add relative") }
}
