/*
 * Handles SDK-level bridge requests chosen by function id. Code 8240 builds an AdConfig from init
 * params, logs its contents, gives this bridge to the init callback, and starts the SDK load or
 * reports readiness. Other ids return a fixed version string, a token map, an integration version,
 * an adapter version, the result of applying new extra params, or the result of an app dialog.
 * When the ResultDispatcher defers calls or has no SDK instance, most queries run on a worker
 * through ExecutorUtils with a bounded wait. The notify methods send status messages to config's
 * init callback. applyFunction casts this to AdLoader.
 */
package ad.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import app.icons.ApiResult;

import adload.AdLoader;

import util.BridgeUtils;

import adconfig.AdConfig;

import core.BaseBridge;
import core.ValueSetConverter;

import params.ParamReader;

import ads.widget.DatabaseCallable;
import ads.widget.ExecutorUtils;
import ads.widget.ResultDispatcher;
import ads.widget.SdkCallable;
import ads.widget.WebBridgeTask;

import adapter.AdAdapter;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.json.JSONObject;

public abstract class SdkBridge extends BaseBridge implements Bridge {
    /**
     * Set only by the 8240 branch. notifyPlayProgress, notifyReady and notifyInitFail dereference
     * it, so they must come after an 8240 call.
     */
    public AdConfig config;

    @Override
    public final Object applyFunction(int functionId, SparseArray from, Class type) {
        // These hold the 8126 and 8103 answers. They stay 0 and null when the worker call times
        // out or fails.
        int dialogResult = 0;
        Map tokenMap = null;
        if (functionId == 8240) {
            Context context = (Context) ParamReader.readParam(from.get(8009), Context.class, null);
            SparseArray initParams = ValueSetConverter.convert(ParamReader.readParam(from.get(8424), Object.class, null));
            AdConfig adConfig = new AdConfig();
            // With null initParams, adConfig keeps its own defaults, and the lookups below fall
            // back to "", false, 0 or an empty map.
            if (initParams != null) {
                adConfig.initParams = initParams;
                // Keys 8457 and 8475 hold optional nested sets. Each one is converted to a
                // SparseArray only when present.
                Object aggregate = ParamReader.readParam(initParams.get(8457), Object.class, null);
                if (aggregate != null) {
                    adConfig.aggregateParams = ValueSetConverter.convert(aggregate);
                }
                Object extra = ParamReader.readParam(initParams.get(8475), Object.class, null);
                if (extra != null) {
                    adConfig.extraParams = ValueSetConverter.convert(extra);
                }
            }
            SparseArray params = adConfig.initParams;
            // Key 1 of the init params sets Logger.debugEnabled before any of the lines below are
            // logged.
            Logger.debugEnabled = Boolean.valueOf(params != null
                    ? ((Boolean) ParamReader.readParam(params.get(1), Boolean.class, Boolean.FALSE)).booleanValue() : false);
            Logger.log("---------  sdk \u521d\u59cb\u5316\u4fe1\u606f start ----");
            Logger.log("isDebug\uff1a" + (params != null
                    ? ((Boolean) ParamReader.readParam(params.get(1), Boolean.class, Boolean.FALSE)).booleanValue() : false));
            Logger.log("getClassName\uff1a" + (adConfig.hasInitParams()
                    ? (String) ParamReader.readParam(params.get(8010), String.class, null) : ""));
            Logger.log("getAppId\uff1a" + adConfig.getAppId());
            Logger.log("getAppName\uff1a" + (adConfig.hasInitParams()
                    ? (String) ParamReader.readParam(params.get(8), String.class, null) : ""));
            Logger.log("getADNName\uff1a" + (adConfig.hasInitParams()
                    ? (String) ParamReader.readParam(params.get(8003), String.class, null) : ""));
            String appKey = adConfig.hasInitParams()
                    ? (String) ParamReader.readParam(params.get(8005), String.class, null) : "";
            // A non-empty app key is logged as "***". Only an empty or null key is printed as it
            // is.
            Logger.log("getAppKey\uff1a" + (TextUtils.isEmpty(appKey) ? appKey : "***"));
            Logger.log("getInitCallback\uff1a" + adConfig.getInitCallback());
            Logger.log("getAgeGroup\uff1a" + (adConfig.hasInitParams()
                    ? ((Integer) ParamReader.readParam(params.get(7), Integer.class, Integer.valueOf(0))).intValue() : 0));
            Logger.log("isCustom\uff1afalse");
            Logger.log("getKsAdapterVersion\uff1a" + (params != null
                    ? (String) ParamReader.readParam(params.get(8410), String.class, null) : ""));
            Logger.log("getGromoreVersion\uff1a" + (params != null
                    ? (String) ParamReader.readParam(params.get(8411), String.class, null) : ""));
            Logger.log("getAdmobAdapterVersion\uff1a" + (params != null
                    ? (String) ParamReader.readParam(params.get(8412), String.class, null) : ""));
            Logger.log("getBaiduAdapterVersion\uff1a" + (params != null
                    ? (String) ParamReader.readParam(params.get(8413), String.class, null) : ""));
            Logger.log("getGdtAdapterVersion\uff1a" + (params != null
                    ? (String) ParamReader.readParam(params.get(8414), String.class, null) : ""));
            Logger.log("getSigmobAdapterVersion\uff1a" + (params != null
                    ? (String) ParamReader.readParam(params.get(8417), String.class, null) : ""));
            Logger.log("getMap\uff1a" + (params != null
                    ? (Map) ParamReader.readParam(params.get(8425), Map.class, null) : new HashMap()));
            Logger.log("---------  sdk \u521d\u59cb\u5316\u4fe1\u606f end ----");
            // refresh runs between the two log blocks, so aggregateParams is read only after it.
            adConfig.refresh();
            Logger.log("---------  sdk \u805a\u5408\u4fe1\u606f start ----");
            SparseArray aggregate = adConfig.aggregateParams;
            Logger.log("getHttps\uff1a" + (aggregate != null
                    ? ((Boolean) ParamReader.readParam(aggregate.get(8458), Boolean.class, Boolean.FALSE)).booleanValue() : false));
            Logger.log("getWxAppId\uff1a" + (aggregate != null
                    ? (String) ParamReader.readParam(aggregate.get(8459), String.class, null) : ""));
            Logger.log("getPublisherDid\uff1a" + (aggregate != null
                    ? (String) ParamReader.readParam(aggregate.get(8460), String.class, null) : ""));
            Logger.log("isOpenAdnTest\uff1a" + (aggregate != null
                    ? ((Boolean) ParamReader.readParam(aggregate.get(8461), Boolean.class, Boolean.FALSE)).booleanValue() : false));
            Logger.log("getLocalExtra\uff1a" + (aggregate != null
                    ? (Map) ParamReader.readParam(aggregate.get(8462), Map.class, null) : new HashMap()));
            Logger.log("getCustomLocalConfig\uff1a" + (aggregate != null
                    ? (JSONObject) ParamReader.readParam(aggregate.get(8463), JSONObject.class, null) : null));
            Logger.log("getOpensdkVer\uff1a" + (aggregate != null
                    ? (String) ParamReader.readParam(aggregate.get(8464), String.class, null) : ""));
            Logger.log("isWxInstalled\uff1a" + (aggregate != null
                    ? ((Boolean) ParamReader.readParam(aggregate.get(8465), Boolean.class, Boolean.FALSE)).booleanValue() : false));
            Logger.log("isSupportH265\uff1a" + (aggregate != null
                    ? ((Boolean) ParamReader.readParam(aggregate.get(8466), Boolean.class, Boolean.FALSE)).booleanValue() : false));
            Logger.log("isSupportSplashZoomout\uff1a" + (aggregate != null
                    ? ((Boolean) ParamReader.readParam(aggregate.get(8467), Boolean.class, Boolean.FALSE)).booleanValue() : false));
            Logger.log("---------  sdk \u805a\u5408\u4fe1\u606f end ----");
            // config is stored before the init callback is told, so a callback that calls back
            // into this bridge already sees it.
            this.config = adConfig;
            Function initCallback = adConfig.getInitCallback();
            if (initCallback != null) {
                SparseArray header = new SparseArray();
                BridgeUtils.putHeader(8266, header, -99999987, -99999985, Void.class);
                header.put(8021, this);
                initCallback.apply(header);
            }
            AdConfig current = this.config;
            // this must be an AdLoader. sdkConfig ends up pointing at the same AdConfig object as
            // config.
            AdLoader loader = (AdLoader) this;
            loader.sdkConfig = current;
            // the SDK is initialised once; later requests only report readiness
            synchronized (AdLoader.class) {
                if (!loader.initialized) {
                    loader.getSdkManager().load(context, loader, current);
                } else {
                    loader.notifyReady();
                }
            }
        }
        // After the 8240 branch, control falls through to here. 8240 matches none of the ids
        // below, so that call ends at ParamReader.defaultValue(type).
        AdLoader adLoader = (AdLoader) this;
        // "0.0" is returned for 8104 when the worker gives null, times out or throws.
        Object result = "0.0";
        if (functionId == 8101) {
            result = "4.662.1532.0";
        } else {
            Object value;
            if (functionId == 8103) {
                Map extra = (Map) ParamReader.readParam(from.get(8006), Map.class, null);
                ResultDispatcher manager = adLoader.getSdkManager();
                // When calls are deferred or the SDK instance is missing, DatabaseCallable fetches
                // the token map on a worker, and the caller waits at most 1000 ms. A timeout,
                // error or null map returns null.
                if (manager.deferCalls || manager.sdkInstance == null) {
                    Future future = ExecutorUtils.submit(new DatabaseCallable(0, manager, extra));
                    try {
                        Map map = (Map) future.get(1000L, TimeUnit.MILLISECONDS);
                        if (map != null) {
                            tokenMap = map;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return tokenMap;
                }
                // In the direct case the 8006 map is passed to ResultDispatcher.toResult, and its
                // result is returned.
                value = ResultDispatcher.toResult(extra);
            } else if (functionId == 8104) {
                try {
                    ResultDispatcher manager = adLoader.getSdkManager();
                    // The SDK is asked directly only when calls are not deferred and an instance
                    // exists. Otherwise SdkCallable(manager, 1) runs on a worker, and the caller
                    // waits up to 500 ms.
                    if (!manager.deferCalls && manager.sdkInstance != null) {
                        value = SDKStatus.getIntegrationSDKVersion();
                    } else {
                        Future future = ExecutorUtils.submit(new SdkCallable(manager, 1));
                        try {
                            value = (String) future.get(500L, TimeUnit.MILLISECONDS);
                            if (value == null) {
                                return result;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return result;
                        }
                    }
                } catch (Throwable e) {
                    return result;
                }
            } else {
                // 8105 skips this block and reads key 8411 from the stored init params, or "" when
                // there are none. sdkConfig must already be set by an earlier 8240.
                if (functionId != 8105) {
                    if (functionId == 8124) {
                        Object extra = ParamReader.readParam(from.get(8517), Object.class, null);
                        AdConfig sdkConfig = adLoader.sdkConfig;
                        if (extra != null) {
                            // The new extra params replace the old ones only when given, but
                            // refresh runs either way.
                            sdkConfig.extraParams = ValueSetConverter.convert(extra);
                        }
                        sdkConfig.refresh();
                        try {
                            ResultDispatcher manager = adLoader.getSdkManager();
                            AdConfig latest = adLoader.sdkConfig;
                            // Deferred dispatch goes to a worker through WebBridgeTask. Otherwise
                            // dispatch runs now on the caller's thread. Throwables are printed and
                            // swallowed, and 8124 then falls to the default value of type.
                            if (manager.deferCalls) {
                                ExecutorUtils.runOnWorker(new WebBridgeTask(2, manager, latest));
                            } else {
                                manager.dispatch(latest);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else if (functionId == 8126) {
                        ResultDispatcher manager = adLoader.getSdkManager();
                        // The dialog call uses an AdAdapter built with manager and 10. In the
                        // deferred case SdkCallable(manager, 0) is awaited for 500 ms, and a
                        // timeout, error or null answer leaves 0.
                        if (!manager.deferCalls && manager.sdkInstance != null) {
                            try {
                                dialogResult = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new AdAdapter(manager, 10));
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {
                            Future future = ExecutorUtils.submit(new SdkCallable(manager, 0));
                            try {
                                Integer count = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                                if (count != null) {
                                    dialogResult = count;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return dialogResult;
                    }
                    // Any other id returns the default value that ParamReader gives for the
                    // requested type.
                    return ParamReader.defaultValue(type);
                }
                SparseArray initParams = adLoader.sdkConfig.initParams;
                if (initParams != null) {
                    value = (String) ParamReader.readParam(initParams.get(8411), String.class, null);
                } else {
                    value = "";
                }
            }
            result = value;
        }
        return result;
    }

    /**
     * Sends code 8270 with status, progress and total under keys 8557, 8555 and 8556.
     */
    public final void notifyPlayProgress(int status, long progress, long total) {
        Function initCallback = this.config.getInitCallback();
        if (initCallback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8270, params, -99999987, -99999985, Void.class);
            params.put(8557, status);
            params.put(8555, progress);
            params.put(8556, total);
            initCallback.apply(params);
        }

    }

    /**
     * Sends this bridge under key 8021 with code 8122. It is the same key the 8240 branch uses
     * with code 8266.
     */
    public final void notifyReady() {
        Function initCallback = this.config.getInitCallback();
        if (initCallback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8122, params, -99999987, -99999985, Void.class);
            params.put(8021, this);
            initCallback.apply(params);
        }

    }

    /**
     * The failure message is built by hand with code 8123. It holds an ApiResult (false, 80000,
     * fixed message) under 8022, and one SparseArray of the same three values placed under both
     * -999902 and -99999979.
     */
    public final void notifyInitFail() {
        Function initCallback = this.config.getInitCallback();
        if (initCallback != null) {
            String message = "gdt init fail";
            SparseArray result = new SparseArray();
            result.put(-999903, false);
            result.put(-999900, 80000);
            result.put(-999901, message);
            SparseArray params = new SparseArray();
            params.put(-99999987, 8123);
            params.put(-99999985, Void.class);
            params.put(8022, new ApiResult(false, 80000, message, ValueSetConverter.EMPTY, 0));
            params.put(-999902, result);
            params.put(-99999979, result);
            initCallback.apply(params);
        }

    }

    /**
     * The ValueSet is converted to a SparseArray before it is routed to applyFunction.
     */
    @Override
    public final Object call(int functionId, ValueSet valueSet, Class type) {
        return this.applyFunction(functionId, ValueSetConverter.convert(valueSet), type);
    }

    /**
     * values and get both return null, so this bridge exposes no value set.
     */
    @Override
    public final ValueSet values() {
        return null;
    }

    @Override
    public final SparseArray get() {
        return null;
    }
}
