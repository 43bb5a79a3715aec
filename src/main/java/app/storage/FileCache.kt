/*
 * Keeps a tree of cache directories and stores text files in them after passing the bytes through
 * AdAdapter. A root wraps a given directory, and each child names a subdirectory of its parent.
 * Paths resolve lazily and are cached, and reads and writes create the directory first.
 */
package app.storage

import adapter.AdAdapter
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import provider.CacheRoot

class FileCache private constructor(
    val context: CacheRoot,
    // Resolved from the parent or the root directory on first use when not given
    var dir: File?,
    val name: String,
    var parent: FileCache?,
    val isRoot: Boolean,
) {
    constructor(context: CacheRoot, dir: File) : this(context, dir, dir.name, null, true)
    constructor(context: CacheRoot, name: String, parent: FileCache) : this(context, null, name, parent, false)

    /**
     * Walks up the parent chain and stores the result in dir, so later calls and children reuse
     * it. For example, root /c with child "a" and grandchild "b" gives /c/a/b.
     */
    fun getDirectory(): File {
        dir?.let { return it }
        val p = parent
        val d: File = if (p == null) {
            File(context.getRootDir(), name)
        } else {
            File(p.getDirectory(), name)
        }
        dir = d
        return d
    }

    fun readText(fileName: String): String {
        val d = getDirectory()
        if (!d.exists()) d.mkdirs()
        val file = File(d, fileName)
        // Any failure, including a missing file, yields an empty string, so callers cannot tell it
        // from an empty file.
        return try {
            AdAdapter(13, 0).decrypt(file.readBytes()).toString(Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    fun writeText(fileName: String, text: String): Boolean {
        val d = getDirectory()
        if (!d.exists()) d.mkdirs()
        val file = File(d, fileName)

        // Returns false instead of throwing when the file cannot be opened or written.
        try {
            FileOutputStream(file).use {
                it.write(AdAdapter(13, 0).transform(text.toByteArray(Charset.defaultCharset())))
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }
}
