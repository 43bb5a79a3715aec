/*
 * Reads the Android id and cuts it to length. With length 16, a 20-character id keeps its first 16
 * characters, and a shorter id is returned whole. A null context or id gives "".
 */
package tools.plugin;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id sent with feedback: the Android id, cut to at most length characters.
 */
public final class DeviceIdUtils {
    public static String getDeviceId(Context context, int length) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            return "";
        }
        return id.length() > length ? id.substring(0, length) : id;
    }
}
