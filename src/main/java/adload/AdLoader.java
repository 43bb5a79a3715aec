/*
 * Holds the adapter's init state and turns the SDK start's outcome into host reports.
 */
package adload;

import ad.bridge.SdkBridge;

import ads.widget.ResultDispatcher;

import adconfig.AdConfig;

/**
 * The GDT adapter's init bridge: the host starts it with 8240 and hears ready (8122) or fail
 * (8123) once the SDK has started.
 */
public class AdLoader extends SdkBridge {
    public AdConfig sdkConfig;
    public boolean initialized;
    private ResultDispatcher sdkManager;

    /**
     * Created lazily under the instance lock, so concurrent callers share one dispatcher.
     */
    public final synchronized ResultDispatcher getSdkManager() {
        if (sdkManager == null) {
            sdkManager = new ResultDispatcher();
        }
        return sdkManager;
    }

    /**
     * The SDK start's outcome (1 started, 0 failed) with its start and end times: reported as
     * timing (8270), then as ready or fail.
     */
    public final void recordStartResult(int status, long startTime, long endTime) {
        // Deferred calls are turned off before any report, whatever the status.
        getSdkManager().deferCalls = false;
        notifyPlayProgress(status, startTime, endTime);
        // Any status other than 1, not only 0, counts as a failure.
        if (status == 1) {
            // initialized is written under the class lock, not the instance lock that
            // getSdkManager uses.
            synchronized (AdLoader.class) {
                initialized = true;
            }
            notifyReady();
        } else {
            notifyInitFail();
        }
    }
}
