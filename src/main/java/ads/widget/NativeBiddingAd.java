/*
 * Adapts a native express ad view to the AdBridgeBase bridge protocol. applyFunction dispatches on
 * an integer function code to render, return or destroy nativeAdView or to report bidding results,
 * and call() converts ValueSet requests into that same path. When isBiddingMode is set, view work
 * is moved off the caller through ExecutorUtils with NativeAdTask, LossNotifyTask or
 * RequestIdTask; otherwise it runs inline. Codes that produce no value fall through to
 * ParamReader.defaultValue for the requested return type.
 */
package ads.widget;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import ad.bridge.AdBridgeBase;
import core.ValueSetConverter;
import params.ParamReader;
import requests.AdLoadParams;

public final class NativeBiddingAd extends AdBridgeBase {
    public boolean isBiddingMode;
    public NativeExpressADView nativeAdView;
    /**
     * Written on destroy (8109) and read back through 8120. volatile makes the write visible to
     * readers on other threads.
     */
    public volatile boolean isDestroyed;
    public AdViewLoader adCache;

    public NativeBiddingAd(AdLoadParams adLoadParams, Function callback) {
        super(adLoadParams, callback);
    }

    /**
     * Reads request_id from the view's extra info. A null view, a missing key or any Throwable all
     * give null.
     */
    public final String getRequestId() {
        try {
            LADI adView = this.nativeAdView;
            if(adView != null) {
                Object requestId = adView.getExtraInfo().get("request_id");
                if(requestId != null) {
                    return requestId.toString();
                }
            }
        }
        catch(Throwable ignored) {
        }

        return null;
    }

    @Override
    public final Object applyFunction(int kind, SparseArray argument, Class returnType) {
        if(kind == 6083) {
            if(this.isBiddingMode) {
                ExecutorUtils.runOnUi(new NativeAdTask(this, 0));
            }
            else {
                NativeExpressADView adView = this.nativeAdView;
                if(adView != null) {
                    adView.render();
                }
            }
        }
        else {
            if(kind == 6081) {
                // When bidding, the view's bid is set to its own eCPM before the view is returned.
                if(isBidding()) {
                    NativeExpressADView adView = this.nativeAdView;
                    adView.setBidECPM(adView.getECPM());
                }

                return this.nativeAdView;
            }

            if(kind == 8135) {
                return Boolean.TRUE;
            }

            if(kind == 8109) {
                this.isDestroyed = true;

                // Destroy sets the flag first, then removes the view from the shared AdViewLoader
                // cache, then posts the actual destroy to the main looper.
                HashMap cache = AdViewLoader.cache;
                if(cache != null) {
                    cache.remove(this.nativeAdView);
                }
                new Handler(Looper.getMainLooper()).post(new NativeAdTask(this, 1));
            }
            else {
                if(kind == 8120) {
                    return this.isDestroyed;
                }

                if(kind == 8142) {
                    IBidding bidding = this.nativeAdView;
                    if(bidding != null) {
                        try {
                            if(this.isBiddingMode) {
                                ExecutorUtils.runOnWorker(new NativeAdTask(this, 2));
                            }
                            else {
                                bidding.sendWinNotification(((int) getPrice()));
                            }
                        }
                        catch(Exception ignored) {
                        }
                    }
                }
                else {
                    String requestId = null;
                    if(kind == 8144) {
                        // The loss report reads a map from argument key 8006. EcpmParser.parse
                        // turns bidding_lose_reason into the loss type, and a result of -1 means
                        // no notification is sent.
                        Map map = ((Map) ParamReader.readParam(argument.get(8006), Map.class, null));
                        if(map != null && this.nativeAdView != null) {
                            try {
                                int lossType = EcpmParser.parse(map.get("bidding_lose_reason"));
                                if(lossType != -1) {
                                    if(this.isBiddingMode) {
                                        ExecutorUtils.runOnWorker(new LossNotifyTask(this, lossType, 3));
                                    }
                                    else {
                                        this.nativeAdView.sendLossNotification(0, lossType, null);
                                    }
                                }
                            }
                            catch(Exception ignored) {
                            }
                        }
                    }
                    else if(kind == 8147) {
                        if(this.isBiddingMode) {
                            // In bidding mode the lookup waits at most 500 ms for RequestIdTask. A
                            // timeout or failure prints its stack trace and null is returned.
                            Future future = ExecutorUtils.submit(new RequestIdTask(this, 1));
                            try {
                                requestId = (String) future.get(500L, TimeUnit.MILLISECONDS);
                            }
                            catch(Throwable error) {
                                error.printStackTrace();
                            }
                        }
                        else {
                            requestId = getRequestId();
                        }

                        return requestId;
                    }
                }
            }
        }

        // Reached by codes 6083, 8109, 8142 and 8144 and by any unknown code.
        return ParamReader.defaultValue(returnType);
    }

    @Override
    public final Object call(int kind, ValueSet values, Class returnType) {
        return this.applyFunction(kind, ValueSetConverter.convert(values), returnType);
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
