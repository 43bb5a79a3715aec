// Stand-in for the Pangle (CSJ/GroMore) SDK, written from this project's calls; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.function.Function;

public final class TTAdManager {

    private static volatile boolean testToolEnabled;

    /**
     * Extra of action 4: the test-tool switch. Operation (key -99999987) 10001 sets it from key 1,
     * 10002 reads it.
     */
    private static final Function<SparseArray<Object>, Object> TEST_TOOL = params -> {
        if (Integer.valueOf(10001).equals(params.get(-99999987))) {
            testToolEnabled = Boolean.TRUE.equals(params.get(1));
            return null;
        }
        return testToolEnabled;
    };

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public <T> T getExtra(Class<T> clazz, Bundle bundle) {
        if (clazz == Function.class && bundle.getInt("action") == 4) {
            return clazz.cast(TEST_TOOL);
        }
        return null;
    }
}
