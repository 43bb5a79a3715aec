/*
 * Renders the current tree state to a bitmap on the Default dispatcher, then saves and shares it
 * on the IO dispatcher, with the loading flag raised for the whole run. Rendering failures show a
 * short toast, and the flag is then cleared.
 */
package app.tree

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareTreeTask(
    context: Context,
    loading: MutableState<Boolean>,
    state: State<TreeUiState>
) {
    loading.value = true
    try {
        val bitmap = withContext(Dispatchers.Default) { TreeBitmapRenderer(state).render() }
        withContext(Dispatchers.IO) { saveAndShareBitmap(context, bitmap) }
    } catch (e: Exception) {
        Toast.makeText(context, "生成图片失败: ${e.message}", Toast.LENGTH_SHORT).show()
    }
    loading.value = false
}
