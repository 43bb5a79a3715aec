/*
 * Bridges an ad-mediation host to an Android ad SDK: the host passes a numeric function id and a
 * key-indexed value set, and applyFunction dispatches on that id. Id 8240 parses the init config
 * into an AdConfig, logs it, stores it in params and starts the SDK through the InitGate subclass.
 * The other handled ids return version strings or reapply extra config. Results go back to the
 * host through the init callback held in params, so params must be set before any other id or
 * notify method runs.
 */
package bridge;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.AdSettings;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import adconfig.AdConfig;

import app.icons.ApiResult;

import core.ValueSetConverter;

import core.BaseBridge;

import util.BridgeUtils;

import app.compat.DefaultValues;

import app.log.SdkLog;

import ad.baidu.InitGate;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONObject;

/**
 * Subclasses must also extend InitGate, because applyFunction casts this to InitGate on every
 * call, whatever the id.
 */
public abstract class AdBridge extends BaseBridge implements Bridge {
    /**
     * Set only by the 8240 branch and null until then; every notify method and ids 8105 and 8124
     * dereference it.
     */
    public AdConfig params;

    @Override
    public final Object call(int functionId, ValueSet valueSet, Class funcType) {
        // Converts the incoming ValueSet to a SparseArray, so both entry paths end in
        // applyFunction and use the same key lookups.
        return this.applyFunction(functionId, ValueSetConverter.convert(valueSet), funcType);
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final Object applyFunction(int functionId, SparseArray valueSet, Class funcType) {
        // Stays null for unhandled ids and for 8240, which falls through the version checks below
        // and returns nothing.
        String result = null;
        if (functionId == 8240) {
            // Context comes from key 8009 and the raw config from key 8424; either may be null,
            // and a null context is passed on to initSdk unchanged.
            Context context = (Context) DefaultValues.castOrDefault(valueSet.get(8009), Context.class, null);
            SparseArray config = ValueSetConverter.convert(DefaultValues.castOrDefault(valueSet.get(8424), Object.class, null));
            AdConfig params = new AdConfig();
            // Without a config, params.initParams stays null, so every read below checks hasInitParams()
            // or null first.
            if (config != null) {
                params.initParams = config;
                // Nested value sets under keys 8457 and 8475 become aggregateParams and
                // extraParams; a missing key leaves that field unset here.
                Object mediationValues = DefaultValues.castOrDefault(config.get(8457), Object.class, null);
                if (mediationValues != null) {
                    params.aggregateParams = ValueSetConverter.convert(mediationValues);
                }
                Object extraValues = DefaultValues.castOrDefault(config.get(8475), Object.class, null);
                if (extraValues != null) {
                    params.extraParams = ValueSetConverter.convert(extraValues);
                }
            }
            SparseArray baseConfig = params.initParams;
            // The debug flag comes from key 1 and is set before the dump below; with no config it
            // is false.
            SdkLog.debug = Boolean.valueOf(baseConfig != null
                    ? ((Boolean) DefaultValues.castOrDefault(baseConfig.get(1), Boolean.class, Boolean.FALSE)).booleanValue() : false);
            SdkLog.print("---------  sdk \u521d\u59cb\u5316\u4fe1\u606f start ----");
            StringBuilder debugText = new StringBuilder("isDebug\uff1a");
            SparseArray debugConfig = params.initParams;
            SdkLog.print(debugText.append(debugConfig != null
                    ? ((Boolean) DefaultValues.castOrDefault(debugConfig.get(1), Boolean.class, Boolean.FALSE)).booleanValue() : false).toString());
            StringBuilder classNameText = new StringBuilder("getClassName\uff1a");
            boolean hasConfig = params.hasInitParams();
            SparseArray appConfig = params.initParams;
            String emptyText = "";
            // Each log line reads one key with its own fallback, so a missing config prints
            // nothing after the label for most fields, the text null for app id and custom local
            // config, and an empty map for the map fields.
            SdkLog.print(classNameText.append(hasConfig ? (String) DefaultValues.castOrDefault(appConfig.get(8010), String.class, null) : "").toString());
            SdkLog.print(new StringBuilder("getAppId\uff1a")
                    .append(params.hasInitParams() ? (String) DefaultValues.castOrDefault(params.initParams.get(3), String.class, null) : null).toString());
            SdkLog.print(new StringBuilder("getAppName\uff1a")
                    .append(params.hasInitParams() ? (String) DefaultValues.castOrDefault(appConfig.get(8), String.class, null) : "").toString());
            SdkLog.print(new StringBuilder("getADNName\uff1a")
                    .append(params.hasInitParams() ? (String) DefaultValues.castOrDefault(appConfig.get(8003), String.class, null) : "").toString());
            SdkLog.print(new StringBuilder("getAppKey\uff1a")
                    .append(params.hasInitParams() ? (String) DefaultValues.castOrDefault(appConfig.get(8005), String.class, null) : "").toString());
            SdkLog.print("getInitCallback\uff1a" + params.getInitCallback());
            SdkLog.print(new StringBuilder("getAgeGroup\uff1a")
                    .append(params.hasInitParams() ? ((Integer) DefaultValues.castOrDefault(appConfig.get(7), Integer.class, Integer.valueOf(0))).intValue() : 0)
                    .toString());
            SdkLog.print("isCustom\uff1afalse");
            SdkLog.print(new StringBuilder("getKsAdapterVersion\uff1a")
                    .append(appConfig != null ? (String) DefaultValues.castOrDefault(appConfig.get(8410), String.class, null) : "").toString());
            StringBuilder gromoreText = new StringBuilder("getGromoreVersion\uff1a");
            SparseArray versionConfig = params.initParams;
            SdkLog.print(gromoreText.append(versionConfig != null ? (String) DefaultValues.castOrDefault(versionConfig.get(8411), String.class, null) : "").toString());
            SdkLog.print(new StringBuilder("getAdmobAdapterVersion\uff1a")
                    .append(appConfig != null ? (String) DefaultValues.castOrDefault(appConfig.get(8412), String.class, null) : "").toString());
            SdkLog.print(new StringBuilder("getBaiduAdapterVersion\uff1a")
                    .append(appConfig != null ? (String) DefaultValues.castOrDefault(appConfig.get(8413), String.class, null) : "").toString());
            SdkLog.print(new StringBuilder("getGdtAdapterVersion\uff1a")
                    .append(appConfig != null ? (String) DefaultValues.castOrDefault(appConfig.get(8414), String.class, null) : "").toString());
            SdkLog.print(new StringBuilder("getSigmobAdapterVersion\uff1a")
                    .append(appConfig != null ? (String) DefaultValues.castOrDefault(appConfig.get(8417), String.class, null) : "").toString());
            SdkLog.print(new StringBuilder("getMap\uff1a")
                    .append(appConfig != null ? (Map) DefaultValues.castOrDefault(appConfig.get(8425), Map.class, null) : new HashMap()).toString());
            SdkLog.print("---------  sdk \u521d\u59cb\u5316\u4fe1\u606f end ----");
            params.refresh();
            SdkLog.print("---------  sdk \u805a\u5408\u4fe1\u606f start ----");
            StringBuilder httpsText = new StringBuilder("getHttps\uff1a");
            // The aggregate section reads aggregateParams, which stays unset when key 8457 was
            // absent, so each line then falls back to false, empty text, an empty map or null.
            SparseArray mediationConfig = params.aggregateParams;
            SdkLog.print(httpsText.append(mediationConfig != null
                    ? ((Boolean) DefaultValues.castOrDefault(mediationConfig.get(8458), Boolean.class, Boolean.FALSE)).booleanValue() : false)
                    .toString());
            StringBuilder wxAppIdText = new StringBuilder("getWxAppId\uff1a");
            SparseArray wxConfig = params.aggregateParams;
            SdkLog.print(wxAppIdText.append(wxConfig != null ? (String) DefaultValues.castOrDefault(wxConfig.get(8459), String.class, null) : "").toString());
            SdkLog.print(new StringBuilder("getPublisherDid\uff1a")
                    .append(mediationConfig != null ? (String) DefaultValues.castOrDefault(mediationConfig.get(8460), String.class, null) : "").toString());
            SdkLog.print(new StringBuilder("isOpenAdnTest\uff1a")
                    .append(mediationConfig != null ? ((Boolean) DefaultValues.castOrDefault(mediationConfig.get(8461), Boolean.class, Boolean.FALSE)).booleanValue()
                    : false).toString());
            SdkLog.print(new StringBuilder("getLocalExtra\uff1a")
                    .append(mediationConfig != null ? (Map) DefaultValues.castOrDefault(mediationConfig.get(8462), Map.class, null) : new HashMap()).toString());
            SdkLog.print(new StringBuilder("getCustomLocalConfig\uff1a")
                    .append(mediationConfig != null ? (JSONObject) DefaultValues.castOrDefault(mediationConfig.get(8463), JSONObject.class, null) : null).toString());
            SdkLog.print(new StringBuilder("getOpensdkVer\uff1a")
                    .append(mediationConfig != null ? (String) DefaultValues.castOrDefault(mediationConfig.get(8464), String.class, null) : emptyText).toString());
            SdkLog.print(new StringBuilder("isWxInstalled\uff1a")
                    .append(mediationConfig != null ? ((Boolean) DefaultValues.castOrDefault(mediationConfig.get(8465), Boolean.class, Boolean.FALSE)).booleanValue()
                    : false).toString());
            SdkLog.print(new StringBuilder("isSupportH265\uff1a")
                    .append(mediationConfig != null ? ((Boolean) DefaultValues.castOrDefault(mediationConfig.get(8466), Boolean.class, Boolean.FALSE)).booleanValue()
                    : false).toString());
            SdkLog.print(new StringBuilder("isSupportSplashZoomout\uff1a")
                    .append(mediationConfig != null ? ((Boolean) DefaultValues.castOrDefault(mediationConfig.get(8467), Boolean.class, Boolean.FALSE)).booleanValue()
                    : false).toString());
            SdkLog.print("---------  sdk \u805a\u5408\u4fe1\u606f end ----");
            // Stored before any callback or notify call, because notifyReady and notifyInitFailed
            // read the callback through this.params.
            this.params = params;
            Function initCallback = params.getInitCallback();
            // The host receives this instance under key 8021 with header 8266 before the SDK start
            // runs, so it gets the bridge even if init later fails.
            if (initCallback != null) {
                SparseArray singlePair = new SparseArray<>();
                BridgeUtils.putHeader(8266, singlePair, -99999987, -99999985, Void.class);
                singlePair.put(8021, this);
                initCallback.apply(singlePair);
            }
            AdConfig current = this.params;
            InitGate adapter = (InitGate) this;
            // 只初始化一次 SDK，已初始化时直接通知成功
            synchronized (InitGate.class) {
                // The lock is on the InitGate class, so starts from all instances are serialised,
                // while the initialized flag belongs to each instance; a second 8240 call on the
                // same instance skips initSdk and reports ready again.
                if (!adapter.initialized) {
                    String appId = current.hasInitParams() ? (String) DefaultValues.castOrDefault(current.initParams.get(3), String.class, null) : null;
                    SparseArray mediation = current.aggregateParams;
                    // wxAppId falls back to empty text, but appId falls back to null, when its
                    // config is missing.
                    String wxAppId = mediation != null ? (String) DefaultValues.castOrDefault(mediation.get(8459), String.class, null) : "";
                    Object extras;
                    if (current.hasInitParams()) {
                        extras = DefaultValues.castOrDefault(current.initParams.get(8425), Object.class, null);
                    } else {
                        // Empty text is not a Map, so with no init config the shake setting passed
                        // to initSdk is null; the same happens when key 8425 holds no Map or the
                        // map lacks GM_CLOSE_SHAKE.
                        extras = "";
                    }
                    // initialized is set only on success, so after a failure the next 8240 call on
                    // this instance tries initSdk again.
                    if (!adapter.initSdk(context, appId, wxAppId, extras instanceof Map ? ((Map) extras).get("GM_CLOSE_SHAKE") : null)) {
                        adapter.notifyInitFailed();
                    } else {
                        adapter.initialized = true;
                        adapter.notifyReady();
                    }
                } else {
                    adapter.notifyReady();
                }
            }
        }
        InitGate adapter = (InitGate) this;
        if (functionId == 8101) {
            result = "9.423.3";
        } else if (functionId == 8104) {
            // Any Throwable from the SDK call, errors included, yields the fixed fallback 0.0
            // instead of propagating.
            try {
                result = AdSettings.getSDKVersion();
            } catch (Throwable e) {
                e.printStackTrace();
                result = "0.0";
            }
        } else if (functionId == 8105) {
            SparseArray config = adapter.params.initParams;
            // Reads key 8411 of the stored init config, the same key logged as getGromoreVersion
            // during init; empty text when there is no config.
            result = config != null ? (String) DefaultValues.castOrDefault(config.get(8411), String.class, null) : "";
        } else if (functionId == 8124) {
            Object update = DefaultValues.castOrDefault(valueSet.get(8517), Object.class, null);
            AdConfig current = adapter.params;
            // Without key 8517 the old extraParams are kept, yet refresh and applyConfig still
            // run.
            if (update != null) {
                current.extraParams = ValueSetConverter.convert(update);
            }
            current.refresh();
            adapter.applyConfig();
        }
        return result;
    }

    /**
     * 通知初始化成功
     */
    public final void notifyReady() {
        // Sends header 8122 with this instance under key 8021; does nothing when no init callback
        // is registered.
        Function callback = this.params.getInitCallback();
        if (callback != null) {
            SparseArray condition = new SparseArray<>();
            BridgeUtils.putHeader(8122, condition, -99999987, -99999985, Void.class);
            condition.put(8021, this);
            callback.apply(condition);
        }
    }

    /**
     * Builds the failure payload by hand: status false, code 80000 and the message under negative
     * keys, an ApiResult with the same values under 8022, and the status map under both -999902
     * and -99999979, tagged with id 8123.
     */
    public final void notifyInitFailed() {
        Function callback = this.params.getInitCallback();
        if (callback != null) {
            SparseArray condition = new SparseArray<>();
            condition.put(-999903, Boolean.FALSE);
            condition.put(-999900, 80000);
            condition.put(-999901, "baidu init fail");
            SparseArray ca = new SparseArray<>();
            ca.put(-99999987, 8123);
            ca.put(-99999985, Void.class);
            ca.put(8022, new ApiResult(false, 80000, "baidu init fail", ValueSetConverter.EMPTY));
            ca.put(-999902, condition);
            ca.put(-99999979, condition);
            callback.apply(ca);
        }
    }

    /**
     * Reports with header 8270, time under 8555 and duration under 8556, while key 8557 is always
     * 1; nothing is sent without an init callback.
     */
    public final void reportTiming(int timingType, long time, long durationTime) {
        Function callback = this.params.getInitCallback();
        if (callback != null) {
            SparseArray condition = new SparseArray<>();
            BridgeUtils.putHeader(8270, condition, -99999987, -99999985, Void.class);
            condition.put(8557, 1);
            condition.put(8555, time);
            condition.put(8556, durationTime);
            callback.apply(condition);
        }
    }
}
