/*
 * Copies a file into a stream the caller owns, in 8192-byte chunks, and closes streams while
 * ignoring close errors.
 */
package tools.io;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers of the feedback upload.
 */
public final class IoUtils {
    /**
     * Writes the whole file to out; out stays open.
     */
    public static void copyFile(OutputStream out, File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of file; a 20000-byte file, for example, is usually
            // written as 8192, 8192 and 3616 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The input is closed even when a read or a write throws, and that IOException still
            // reaches the caller.
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
