/*
 * Holds the GDT SDK state the adapter shares. load stores the host config, switches queries to the
 * worker thread and starts the SDK, handing AdStartCallback the loader and the start time.
 * toResult answers the host's pre-bid query with the SDK version.
 */
package ads.widget;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.HashMap;
import java.util.Map;

import adconfig.AdConfig;
import adload.AdLoader;

/**
 * The GDT SDK as the adapter sees it: its start and the queries the host makes of it.
 */
public final class ResultDispatcher {
    /** When set, SDK queries run on the worker thread instead of the caller's. */
    public volatile boolean deferCalls;
    /** The SDK's manager once started. */
    public Object sdkInstance;
    public AdConfig host;

    /**
     * The adapter passes no setting to the SDK, so an updated config changes nothing there.
     */
    public final void dispatch(AdConfig config) {
    }

    /** The SDK information the host asks for before a bid (8103). */
    public static Map toResult(Map extra) {
        // Each call builds a new map holding only the sdk_version entry.
        HashMap info = new HashMap();
        info.put("sdk_version", SDKStatus.getIntegrationSDKVersion());
        return info;
    }

    /** Starts the GDT SDK for the loader with the host's init config (BridgeTask kind 0). */
    public final void load(Context context, AdLoader loader, AdConfig config) {
        host = config;
        // The flag is set before init, so any query that arrives while the SDK is starting already
        // goes to the worker thread.
        deferCalls = true;
        // The SDK is initialised first, then its manager is read, then it is started; the manager
        // is captured between init and start.
        GDTAdSdk.initWithoutStart(context, config.getAppId());
        sdkInstance = GDTAdSdk.getGDTAdManger();
        // The time is taken just before start and passed to the callback with the loader.
        GDTAdSdk.start(new AdStartCallback(loader, System.currentTimeMillis()));
    }
}
