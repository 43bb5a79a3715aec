/*
 * Subclasses AdBridge so the host's init request reaches initSdk, which starts the Baidu SDK once.
 * applyConfig accepts later config updates without touching the SDK.
 */
package ad.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;

import bridge.AdBridge;

/**
 * The init object of factory code 10000: AdBridge answers the host's init and version calls, and
 * this class starts the Baidu SDK for it.
 */
public final class InitGate extends AdBridge {
    /**
     * Set once the SDK has started; AdBridge reads and sets it under the InitGate class lock.
     */
    public boolean initialized;

    /**
     * Starts the Baidu SDK with the app id and the WeChat app id. Without a context or an app id
     * nothing starts and false is returned, which AdBridge reports as an init failure.
     */
    public final boolean initSdk(Context context, String appId, String wxAppId, Object closeShake) {
        // A missing context or an app id that is null or empty fails init before the SDK is
        // touched.
        if (context == null || TextUtils.isEmpty(appId)) {
            return false;
        }
        // The SDK is built and started on the context passed in. The closeShake argument plays no
        // part in the configuration.
        new BDAdConfig.Builder().setAppsid(appId).setWXAppid(wxAppId).build(context).init();
        return true;
    }

    /**
     * An 8124 update changes nothing the Baidu SDK was started with.
     */
    public final void applyConfig() {
    }
}
