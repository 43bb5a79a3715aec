/*
 * Stateless helpers shared by the Baidu adapters. They cover reflection probes for the SDK's
 * bidding methods, a version gate on the SDK, conversion of slot or function-supplied
 * configuration into RequestParameters or a ConfigResult, and small size and type conversions.
 * Nothing is kept between calls, and the static block only sets DEFAULT_CODE.
 */
package ad.baidu;

import android.content.Context;
import android.text.TextUtils;

import app.icons.AdSlotConfig;
import app.icons.ConfigBuilder;
import app.icons.ConfigResult;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import mediation.base.MediationAdapterBase;

public abstract class BaiduAdUtils {
    public static final int DEFAULT_CODE;

    static {
        // Error code table; built here but not kept in a field.
        HashMap hashMap = new HashMap();
        hashMap.put("0", 0);
        hashMap.put("0103010", 1);
        hashMap.put("0103011", 1);
        hashMap.put("0103012", 1);
        hashMap.put("0103060", 2);
        hashMap.put("0107001", 3);
        hashMap.put("0107002", 3);
        hashMap.put("0107003", 4);
        hashMap.put("1020001", 5);
        hashMap.put("1040001", 6);
        hashMap.put("1040003", 7);
        hashMap.put("3030002", 8);
        DEFAULT_CODE = 0;
    }

    /**
     * True only if target's class has a public method, inherited ones included, with this name and
     * these exact parameter types; a null target or empty name gives false.
     */
    public static boolean hasMethod(Object target, String methodName, Class... parameterTypes) {
        if (target != null && !TextUtils.isEmpty(methodName)) {
            try {
                target.getClass().getMethod(methodName, parameterTypes);
                return true;
            } catch (NoSuchMethodException e) {
                MediationAdapterBase.logMediation("-------baidu_no_method --------- " + e.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * Falls back to "0.0" if reading the SDK version throws. Returns true only when both strings
     * are non-empty and String.compareTo, which compares character by character, does not rank the
     * SDK version below minVersion. For example, "9.32" against "9.30" gives true, while "9.2"
     * against "9.30" gives false because '2' sorts before '3'.
     */
    public static boolean isSdkVersionAtLeast(String minVersion) {
        String sdkVersion;
        try {
            sdkVersion = AdSettings.getSDKVersion();
        } catch (Throwable th) {
            th.printStackTrace();
            sdkVersion = "0.0";
        }
        return !(TextUtils.isEmpty(sdkVersion) || TextUtils.isEmpty(minVersion) || sdkVersion.compareTo(minVersion) < 0);
    }

    /**
     * Copies every non-null extra when the slot's request object is a RequestParameters. If one
     * throws during copying, it is printed and the rest are skipped, but building still goes on.
     * The size is set only when width and height are both positive, so 640 by 0 leaves the size
     * unset.
     */
    public static RequestParameters buildRequestParameters(AdSlotConfig adSlotConfig) {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        if (adSlotConfig.getRequestObject() instanceof RequestParameters) {
            Map<String, String> extras = ((RequestParameters) adSlotConfig.getRequestObject()).getExtras();
            if (extras != null) {
                try {
                    for (Map.Entry<String, String> entry : extras.entrySet()) {
                        if (entry != null) {
                            builder.addExtra(entry.getKey(), entry.getValue());
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        int width = adSlotConfig.getWidth();
        int height = 0;
        int width2 = width > 0 ? adSlotConfig.getWidth() : 0;
        if (adSlotConfig.getHeight() > 0) {
            height = adSlotConfig.getHeight();
        }
        if (width2 > 0 && height > 0) {
            builder.setWidth(width2).setHeight(height);
        }
        return builder.build();
    }

    /**
     * Maps 1 to 3 and 2 to 4; every other value gives -1.
     */
    public static int mapAdType(int actionType) {
        if (actionType != 1) {
            if (actionType != 2) {
                return -1;
            }
            return 4;
        }
        return 3;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at density
     * 2.75 is 27.5, plus 0.5 is 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Both bidding probes need a public method declared with exactly LinkedHashMap and
     * BiddingListener, because getMethod matches parameter types exactly and a method taking
     * HashMap would not count.
     */
    public static boolean hasBiddingSuccessMethod(Object target) {
        return hasMethod(target, "biddingSuccess", LinkedHashMap.class, BiddingListener.class);
    }

    public static boolean hasBiddingFailMethod(Object target) {
        return hasMethod(target, "biddingFail", LinkedHashMap.class, BiddingListener.class);
    }

    /**
     * Returns null for a null function. Otherwise it reads the ad type and extras right after
     * prepare(), and reads width, height and duration only after the clear, defaults, overrides
     * and validate steps. It then commits and releases the builder before filling a new
     * ConfigResult, so the order of these calls decides which values are captured.
     */
    public static ConfigResult toConfig(Function function) {
        if (function == null) {
            return null;
        }
        ConfigBuilder configBuilder = new ConfigBuilder(function, 0);
        configBuilder.prepare();
        Collections.emptyMap();
        HashMap emptyExtras = new HashMap();
        int adType = configBuilder.getAdType();
        Map extras = configBuilder.getExtras();
        // The result gets its own map object, empty rather than null when the builder has no
        // extras.
        HashMap extrasCopy = extras != null ? new HashMap(extras) : emptyExtras;
        configBuilder.clearCache();
        configBuilder.clearListeners();
        configBuilder.clearState();
        configBuilder.applyDefaults();
        configBuilder.applyOverrides();
        configBuilder.validate();
        int width = configBuilder.getWidth();
        int height = configBuilder.getHeight();
        int duration = configBuilder.getDuration();
        configBuilder.commit();
        configBuilder.release();
        ConfigResult configResult = new ConfigResult();
        configResult.adType = adType;
        configResult.width = width;
        configResult.extras = extrasCopy;
        configResult.height = height;
        configResult.duration = duration;
        return configResult;
    }
}
