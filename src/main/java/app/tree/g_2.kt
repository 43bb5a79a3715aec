package app.tree

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Slot contents (labels, placeholders, supporting texts, the delete dialog's title, the "+" icon)
 * that TreeComposables, TreeComposablesB and TreeComposablesC wrap as composable lambdas.
 */
@Suppress("ClassName")
object g_2 {
    @JvmField val b: @Composable () -> Unit = { Text("姓名") }
    @JvmField val c: @Composable () -> Unit = { Text("请输入姓名") }
    @JvmField val d: @Composable () -> Unit = { Text("姓名不能为空") }
    @JvmField val e: @Composable () -> Unit = { Text("年龄") }
    @JvmField val f: @Composable () -> Unit = { Text("备注") }
    @JvmField val g: @Composable () -> Unit = { Text("姓名") }
    @JvmField val h: @Composable () -> Unit = { Text("确认删除") }
    @JvmField val i: @Composable () -> Unit = { Text("请输入姓名") }
    @JvmField val j: @Composable () -> Unit = { Text("姓名不能为空") }
    @JvmField val k: @Composable () -> Unit = { Text("称谓") }
    @JvmField val l: @Composable () -> Unit = { Text("如：爷爷") }
    @JvmField val m: @Composable () -> Unit = { Text("称谓不能为空") }
    @JvmField val n: @Composable () -> Unit = { Text("年龄") }
    @JvmField val o: @Composable () -> Unit = { Text("备注") }
    @JvmField val p: @Composable () -> Unit = { Icon(Icons.Default.Add, "Add relative") }
}
