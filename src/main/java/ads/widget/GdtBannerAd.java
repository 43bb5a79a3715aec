/*
 * Wraps a native express ad view behind numeric function ids. `call` converts a ValueSet into a
 * SparseArray and hands it to `applyFunction`, which picks an action by id: render, return the
 * view, report or set the destroyed state, send win or loss notifications, or read the request id.
 * When `asyncMode` is set, SDK calls go through GdtBannerAdTask, LossNotifyTask or RequestIdTask
 * on the UI or worker executors instead of the caller's thread. Unknown ids, and handled ids that
 * produce no value, end in ParamReader.defaultValue(cls).
 */
package ads.widget;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import ad.bridge.AdBridgeBase;
import core.ValueSetConverter;
import params.ParamReader;
import requests.AdLoadParams;

public final class GdtBannerAd extends AdBridgeBase {
    /**
     * Null until assigned elsewhere; the render, win, loss and request-id paths check for null,
     * but the bidding branch of 6081 reads it without a check.
     */
    public NativeExpressADView expressView;
    public boolean asyncMode;
    /**
     * Written by id 8109 and read by id 8120, possibly on different threads; volatile makes the
     * write visible to readers.
     */
    public volatile boolean destroyed;
    /**
     * Its getClass calls throw if it is null, so destroy needs it set even though only the static
     * cache is read.
     */
    public ExpressAdLoader mAdHolder;

    public GdtBannerAd(AdLoadParams params, Function listenerFactory) {
        super(params, listenerFactory);
    }

    @Override
    public final Object applyFunction(int functionId, SparseArray sparseArray, Class cls) {
        // Id 6083 renders the view, posting the work to the UI executor in async mode.
        if (functionId == 6083) {
            if (this.asyncMode) {
                ExecutorUtils.runOnUi(new GdtBannerAdTask(this, 0));
            } else {
                NativeExpressADView nativeExpressADView = this.expressView;
                if (nativeExpressADView != null) {
                    nativeExpressADView.render();
                }
            }
        } else if (functionId == 6081) {
            // While bidding, the bid price is set to the view's own eCPM before the view is handed
            // out.
            if (isBidding()) {
                NativeExpressADView nativeExpressADView = this.expressView;
                nativeExpressADView.setBidECPM(nativeExpressADView.getECPM());
            }
            return this.expressView;
        } else if (functionId == 8135) {
            return Boolean.TRUE;
        } else {
            // Id 8109 marks the ad destroyed and removes the view's entry from the shared cache,
            // which is keyed by view.
            if (functionId == 8109) {
                this.destroyed = true;
                this.mAdHolder.getClass();
                HashMap<NativeExpressADView, GdtBannerAd> hashMap = ExpressAdLoader.adCache;
                if (hashMap != null) {
                    this.mAdHolder.getClass();
                    hashMap.remove(this.expressView);
                }
                // The remaining work is posted to the main looper, so it runs after this call
                // returns.
                new Handler(Looper.getMainLooper()).post(new GdtBannerAdTask(this, 1));
            } else if (functionId == 8120) {
                return Boolean.valueOf(this.destroyed);
            } else {
                if (functionId == 8142) {
                    // The express view is used through its bidding interface for the win notice.
                    IBidding iBidding = this.expressView;
                    if (iBidding != null) {
                        try {
                            if (this.asyncMode) {
                                ExecutorUtils.runOnWorker(new GdtBannerAdTask(this, 2));
                            } else {
                                // If getPrice yields a fraction, the int cast drops it, so 12.9 is
                                // sent as 12.
                                iBidding.sendWinNotification((int) getPrice());
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    if (functionId == 8144) {
                        // Bidding details must come as a Map under key 8006; any other value reads
                        // as null and no loss notice is sent.
                        Map map = (Map) ParamReader.castOrDefault(sparseArray.get(8006), Map.class, null);
                        if (map != null && this.expressView != null) {
                            try {
                                int loseReason = EcpmParser.parse(map.get("bidding_lose_reason"));
                                // A parsed reason of -1 means nothing is sent; otherwise the
                                // notice goes out with price 0 and a null third argument.
                                if (loseReason != -1) {
                                    if (this.asyncMode) {
                                        ExecutorUtils.runOnWorker(new LossNotifyTask(this, loseReason, 0));
                                    } else {
                                        this.expressView.sendLossNotification(0, loseReason, null);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else if (functionId == 8147) {
                        String requestId = null;
                        if (this.asyncMode) {
                            // In async mode the caller waits at most 500 ms for RequestIdTask; a
                            // timeout or failure prints the trace and returns null.
                            Future future = ExecutorUtils.submit(new RequestIdTask(this, 0));
                            try {
                                requestId = (String) future.get(500L, TimeUnit.MILLISECONDS);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        } else {
                            requestId = getRequestId();
                        }
                        // Returned directly, so a null request id reaches the caller instead of
                        // the default value.
                        return requestId;
                    }
                }
            }
        }
        // Render, destroy and the notification ids also end here, so their callers get the default
        // for `cls`.
        return ParamReader.defaultValue(cls);
    }

    @Override
    public final Object call(int methodId, ValueSet params, Class returnType) {
        // Every ValueSet call is routed through the same id switch after conversion.
        return applyFunction(methodId, ValueSetConverter.convert(params), returnType);
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    /**
     * Reads "request_id" from the view's extra info; a missing view, a missing key or any
     * Throwable all give null.
     */
    public final String getRequestId() {
        try {
            NativeExpressADView nativeExpressADView = this.expressView;
            if (nativeExpressADView != null) {
                Object requestId = nativeExpressADView.getExtraInfo().get("request_id");
                if (requestId != null) {
                    return requestId.toString();
                }
                return null;
            }
            return null;
        } catch (Throwable t) {
            return null;
        }
    }
}
