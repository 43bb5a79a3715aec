/*
 * Turns whatever the host passes as values into a SparseArray, and offers a shared empty ValueSet.
 */
package core;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import app.proto.ValueSetImpl;

public final class ValueSetConverter {
    /** A ValueSet with no entries. */
    public static final ValueSetImpl EMPTY = new ValueSetImpl(new SparseArray<>());

    private ValueSetConverter() {
    }

    /**
     * A ValueSet gives its entries and a SparseArray itself; anything else, null included, gives
     * null.
     */
    public static SparseArray convert(Object values) {
        if (values instanceof ValueSet) {
            return ((ValueSet) values).sparseArray();
        }
        // The same SparseArray is returned, not a copy, so changes to it reach the caller's array.
        return values instanceof SparseArray ? (SparseArray) values : null;
    }
}
