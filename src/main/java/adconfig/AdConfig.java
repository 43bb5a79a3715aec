/*
 * Reads typed values out of the host's init SparseArray. Each getter first checks that the group
 * is present, then casts the stored value, giving null for a missing group, a missing key or a
 * value of the wrong type.
 */
package adconfig;

import android.util.SparseArray;

import java.util.function.Function;

import app.compat.DefaultValues;

/**
 * The adapter's init config as the host sends it under 8424: the init values, the aggregate
 * (8457) and extra (8475) groups.
 */
public final class AdConfig {
    /**
     * Keys inside initParams, not inside the aggregate or extra groups.
     */
    public static final int KEY_APP_ID = 3;
    public static final int KEY_INIT_CALLBACK = 9;

    public SparseArray initParams;
    public SparseArray aggregateParams;
    public SparseArray extraParams;

    public boolean hasInitParams() {
        return initParams != null;
    }

    public String getAppId() {
        return hasInitParams() ? (String) DefaultValues.castOrDefault(initParams.get(KEY_APP_ID), String.class, null) : null;
    }

    /** The host's listener for init events. */
    public Function getInitCallback() {
        return hasInitParams() ? (Function) DefaultValues.castOrDefault(initParams.get(KEY_INIT_CALLBACK), Function.class, null) : null;
    }

    /**
     * The same listener as getInitCallback, under a second name.
     */
    public Function getCallback() {
        return getInitCallback();
    }

    /**
     * Nothing to re-read: the adapter takes no setting from the extra group.
     */
    public void refresh() {
    }
}
