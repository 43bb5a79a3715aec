/*
 * Keeps a shared static table from ad type to its callback list. getCallbacks returns the stored
 * list itself, or null for a type with no entry.
 */
package cache;

import android.util.SparseArray;

import java.util.ArrayList;

import app.model.CallbackInfo;

/**
 * The callbacks each ad type can fire, by ad type.
 */
public final class CallbackCache {
    public static final SparseArray<ArrayList<CallbackInfo>> callbacks = new SparseArray<>();

    private CallbackCache() {
    }

    public static ArrayList<CallbackInfo> getCallbacks(int ritType) {
        return callbacks.get(ritType);
    }
}
