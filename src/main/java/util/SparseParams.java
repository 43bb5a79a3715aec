/*
 * A mutable wrapper around one SparseArray; params can be replaced after construction.
 */
package util;

import android.util.SparseArray;

/**
 * The values of one SDK tool call, keyed by their ids.
 */
public final class SparseParams {
    public SparseArray params;

    public SparseParams(SparseArray params) {
        this.params = params;
    }
}
