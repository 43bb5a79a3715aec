/*
 * Writes one byte array into another, and packs an OAuth result code and JSON into an Intent.
 */
package common;

import android.content.Intent;

/**
 * Byte copy and result intent helpers of the ad adapter.
 */
public final class AdapterUtils {
    private AdapterUtils() {
    }

    /**
     * Copies all of src into dst starting at offset.
     */
    public static void writeBytes(byte[] dst, int offset, byte[] src) {
        // src must fit: offset plus src.length may not exceed dst.length, or arraycopy throws; dst
        // of length 8, offset 6 and src of length 3 fail.
        System.arraycopy(src, 0, dst, offset, src.length);
    }

    /**
     * The result intent of a failed OAuth login: the code and the result JSON as extras.
     */
    public static Intent createResultIntent(int code, String json) {
        Intent intent = new Intent();
        intent.putExtra("extra_oauth_result_code", code);
        intent.putExtra("extra_oauth_result_json", json);
        return intent;
    }
}
