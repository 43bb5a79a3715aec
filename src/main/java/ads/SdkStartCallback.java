/*
 * Completes AdManager's SDK start. Success marks the SDK initialized, either outcome clears the
 * initializing flag, and both then call flushPendingCallbacks.
 */
package ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 中文：SDK 初始化回调
 *
 * <p>Initialization callback on success or failure.
 */
public final class SdkStartCallback implements TTAdSdk.Callback {
    @Override
    public void success() {
        Log.d("AdManager", "GroMore SDK start success, isSdkReady=" + TTAdSdk.isSdkReady());
        AdManager.sdkInitialized = true;
        AdManager.sdkInitializing = false;
        AdManager.flushPendingCallbacks();
    }

    @Override
    public void fail(int code, String msg) {
        Log.e("AdManager", "GroMore SDK start fail: code=" + code + ", msg=" + msg);
        // Failure leaves sdkInitialized unchanged, so only the initializing flag changes before
        // the flush.
        AdManager.sdkInitializing = false;
        AdManager.flushPendingCallbacks();
    }
}
