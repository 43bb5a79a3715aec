/*
 * xor combines matching bytes; with an in byte of 0x0F and a keystream byte of 0xFF, out gets
 * 0xF0. Each get and put moves its buffer's position on by one.
 */
package util;

import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Byte helpers of the stream cipher and the log line of the GDT adapters.
 */
public final class ArraysUtil {
    private ArraysUtil() {
    }

    /**
     * Writes len bytes of in xor keystream to out, advancing all three buffers.
     */
    public static void xor(ByteBuffer out, ByteBuffer in, ByteBuffer keystream, int len) {
        for (int i = 0; i < len; i++) {
            out.put((byte) (in.get() ^ keystream.get()));
        }
    }

    public static void log(String message) {
        Log.i("TTMediationSDK", message);
    }
}
