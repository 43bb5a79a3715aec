/*
 * Exposes a SparseArray as the library's ValueSet, looking entries up by int key with a type check
 * and returning the array it was given.
 */
package app.proto;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * A ValueSet over the entries of one SparseArray.
 */
public final class ValueSetImpl implements ValueSet {
    public final SparseArray<Object> values;

    public ValueSetImpl(SparseArray<Object> values) {
        this.values = values;
    }

    /**
     * The entry under key, or null when it is missing or not of the asked type.
     */
    @Override
    public final <T> T objectValue(int key, Class<T> type) {
        Object value = values.get(key);
        // isInstance is false for null, so a missing key and a wrong type both give null; e.g. a
        // String under key 3 asked for as Integer gives null.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    @Override
    public final SparseArray<Object> sparseArray() {
        return values;
    }
}
