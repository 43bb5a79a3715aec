/*
 * Writes a bitmap as a PNG into a subfolder of the app cache, turns that file into a FileProvider
 * content URI and opens a system share chooser with read permission granted. Any exception along
 * the way is caught and shown as a long toast. Both the chooser and the toast are switched to the
 * main dispatcher, so callers may run this on a background dispatcher.
 */
package app.tree

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

suspend fun saveAndShareBitmap(context: Context, bitmap: Bitmap) {
    try {
        val cacheDir = File(context.cacheDir, "share_images").apply { if (!exists()) mkdirs() }
        val file = File(cacheDir, "family_tree_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority is the package name plus the fileprovider suffix; if no provider is set up
        // for it, getUriForFile throws and the toast path runs.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        withContext(Dispatchers.Main) { context.startActivity(Intent.createChooser(intent, "分享族谱")) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            android.widget.Toast.makeText(context, "分享失败: ${e.message}", android.widget.Toast.LENGTH_LONG).show()
        }
    }
}
