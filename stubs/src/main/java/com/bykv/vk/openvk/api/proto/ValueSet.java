// Stand-in for the Pangle mediation proto interfaces (com.bykv), written from this project's calls; not the real SDK.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

/** A typed set of values under int keys. */
public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);

    /** All entries, key by key. */
    SparseArray<Object> sparseArray();

    /** A value computed when it is read. */
    interface ValueGetter<T> {
        T get();
    }
}
