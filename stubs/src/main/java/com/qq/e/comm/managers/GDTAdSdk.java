// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.Placeholder;

/**
 * SDK entry. initWithoutStart keeps the app id; start reports on the main looper: success, or
 * onStartFailed when no app id was given.
 */
public class GDTAdSdk {
    private static String appId;

    private static GDTAdManager manager;

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
        manager = new GDTAdManager();
    }

    public static void start(OnStartListener listener) {
        Placeholder.post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.onStartFailed(new IllegalStateException("2001: app id is empty"));
            } else {
                listener.onStartSuccess();
            }
        });
    }

    /**
     * Null until initWithoutStart.
     */
    public static GDTAdManager getGDTAdManger() {
        return manager;
    }

    public interface OnStartListener {
        void onStartFailed(Exception e);

        void onStartSuccess();
    }
}
