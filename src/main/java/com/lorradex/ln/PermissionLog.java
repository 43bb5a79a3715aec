/*
 * Writes info lines under one fixed tag; the two-argument form joins message and refused
 * permission with a space, so ("denied", "CAMERA") logs "denied CAMERA".
 */
package com.lorradex.ln;

import android.util.Log;

/**
 * The permission requests' log.
 */
public final class PermissionLog {
    private PermissionLog() {
    }

    public static void i(String message) {
        Log.i("TMe", message);
    }

    public static void i(String message, String denied) {
        Log.i("TMe", message + " " + denied);
    }
}
