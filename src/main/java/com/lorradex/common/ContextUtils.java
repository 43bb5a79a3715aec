/*
 * Both checks ask ConnectivityManager for the active network and return true only when it is
 * connected and of the requested type. A null context or a missing service gives false. With Wi-Fi
 * and cellular both up, only the active network's type reports true.
 */
package com.lorradex.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network checks for the ad request gate.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isWifi(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isCellular(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnected(Context context, int type) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == type;
    }
}
