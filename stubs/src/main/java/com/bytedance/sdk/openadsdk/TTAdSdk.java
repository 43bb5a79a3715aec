// Stand-in for the Pangle (CSJ/GroMore) SDK, written from this project's calls; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.IMediationManager;

public final class TTAdSdk {

    private static volatile boolean ready;

    private static volatile TTAdConfig adConfig;

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    /** Tool 1001 tells whether the mediation config is there: it is once the SDK has started. */
    private static final IMediationManager MEDIATION_MANAGER = new IMediationManager() {
        @Override
        public Object mtool(int id, SparseArray<Object> params) {
            return id == 1001 ? Boolean.valueOf(ready) : null;
        }
    };

    private TTAdSdk() {
    }

    /**
     * Only the config is kept here and the context is never read, where the SDK sets itself up on
     * init.
     */
    public static void init(Context context, TTAdConfig config) {
        adConfig = config;
    }

    /** The configuration init was given, null before init. */
    public static TTAdConfig getAdConfig() {
        return adConfig;
    }

    /** Reports success on the main looper; the SDK counts as ready from then on. */
    public static void start(Callback callback) {
        // fail is never called here, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            callback.success();
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static IMediationManager getMediationManager() {
        return MEDIATION_MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
