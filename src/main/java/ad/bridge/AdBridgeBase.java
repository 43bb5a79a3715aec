/*
 * Base bridge that turns ad lifecycle events into SparseArray messages passed to a callback
 * Function, and asks the same callback for answers such as price, status or validity. The three
 * constructors set mode and adInfo. call converts its ValueSet and routes to applyFunction. Code
 * 8241 builds an AdSlotConfig, makes the slot's listener the new callback, and then either hands
 * this bridge back for bidding or calls initAd. Every other code goes to handleCall. Subclasses
 * supply initAd, handleCall and values. Nearly every report or query first checks callback for
 * null and then sends nothing or returns a default.
 */
package ad.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import app.icons.AdSlotConfig;

import requests.AdLoadParams;

import util.BridgeUtils;

import core.BaseBridge;
import core.CallbackWrapper;
import core.ValueSetConverter;

import params.ParamReader;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Function;

public abstract class AdBridgeBase extends BaseBridge implements Bridge {
    /**
     * Set to 0 by the no-argument constructor, 1 by the AdSlotConfig one and 2 by the AdLoadParams
     * one. It picks how getPrice, isValid, isCached and isBidding answer.
     */
    public final int mode;
    /**
     * Holds the AdSlotConfig or AdLoadParams given to the constructor, and is replaced by a fresh
     * AdSlotConfig when applyFunction handles 8241. getSlotId and getExtra cast it to
     * AdSlotConfig.
     */
    public Object adInfo;
    /**
     * Receives every report and query. Methods check it for null and then drop the message or
     * return a default. The exceptions are the AdLoadParams constructor and bindFunctions, which
     * always call a Function.
     */
    public Function callback;

    public AdBridgeBase(AdSlotConfig adSlotConfig, Function callback) {
        mode = 1;
        this.callback = callback;
        adInfo = adSlotConfig;
    }

    /**
     * The callback must be non-null here. The constructor at once sends it a message, headed by
     * putHeader with code 8128, that carries this bridge under key 8035.
     */
    public AdBridgeBase(AdLoadParams adLoadParams, Function callback) {
        mode = 2;
        adInfo = adLoadParams;
        this.callback = callback;
        SparseArray params = new SparseArray();
        BridgeUtils.putHeader(8128, params, -99999987, -99999985, Void.class);
        params.put(8035, this);
        this.callback.apply(params);
    }

    /**
     * adInfo and callback stay null, so every report is dropped and every query returns its
     * default until applyFunction 8241 sets them.
     */
    public AdBridgeBase() {
        this.mode = 0;
    }

    /**
     * All three mode branches do the same thing. They return the values() set as a SparseArray, or
     * null when values() is null, as it is unless a subclass overrides values.
     */
    @Override
    public final SparseArray get() {
        SparseArray result = null;

        ValueSet set;
        switch (this.mode) {
            case 0:
                set = this.values();
                if (set != null) {
                    result = set.sparseArray();
                }
                break;
            case 1:
                set = this.values();
                if (set != null) {
                    result = set.sparseArray();
                }
                break;
            default:
                set = this.values();
                if (set != null) {
                    result = set.sparseArray();
                }
                break;
        }

        return result;
    }

    /**
     * Each CallbackWrapper entry is replaced by its target before the list goes out under key
     * 8303, with code 8107 and result type Object. Other entries pass unchanged and in order, and
     * an empty list is sent empty.
     */
    public final void reportArray(ArrayList arrayList) {
        if (callback != null) {
            SparseArray params = new SparseArray();
            params.put(-99999987, 8107);
            params.put(-99999985, Object.class);
            ArrayList unwrapped = new ArrayList();

            Object item;
            for (Object object : arrayList) {
                item = object;
                if (object instanceof CallbackWrapper) {
                    item = ((CallbackWrapper) object).target;
                }
                unwrapped.add(item);
            }
            params.put(8303, unwrapped);
            callback.apply(params);
        }
    }

    /**
     * second receives the message first, holding first (unwrapped) under key 8035. Only after
     * that, and only if callback is set, is second (also unwrapped) passed on as a one-item list
     * through reportArray.
     */
    public final void bindFunctions(Function first, Function second) {
        SparseArray params = new SparseArray();
        BridgeUtils.putHeader(8128, params, -99999987, -99999985, Void.class);
        params.put(8035, first instanceof CallbackWrapper ? ((CallbackWrapper) first).target : first);
        second.apply(params);
        if (this.callback != null) {
            ArrayList list = new ArrayList();
            list.add(second instanceof CallbackWrapper ? ((CallbackWrapper) second).target : second);
            this.reportArray(list);
        }

    }

    /**
     * Sent under code 8131 with extra placed under key 8037 as given, null included; reason is not
     * put into the message.
     */
    public final void reportExpose(String reason, Map extra) {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8131, params, -99999987, -99999985, Void.class);
            // the template dislike callback carries no reason, so a fixed text is sent
            params.put(8036, "gdt信息流模板dislike接口无关闭原因");
            params.put(8037, extra);
            this.callback.apply(params);
        }

    }

    /**
     * putCodeMessage writes code -1 and the fixed text under keys 8038 and 8039, in a message
     * headed with code 8132.
     */
    public final void reportTrack(String reason) {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8132, params, -99999987, -99999985, Void.class);
            BridgeUtils.putCodeMessage(-1, params, 8038, 8039, "gdt信息流模板dislike接口无关闭原因");
            this.callback.apply(params);
        }

    }

    /**
     * The header is written into the caller's own array, so from is changed before it is sent.
     * With no callback it is left untouched.
     */
    public final void reportEvent(SparseArray from) {
        if (this.callback != null) {
            BridgeUtils.putHeader(8140, from, -99999987, -99999985, Void.class);
            this.callback.apply(from);
        }

    }

    /**
     * The ValueSet is converted to a SparseArray, so applyFunction and handleCall only ever see
     * SparseArray input.
     */
    @Override
    public Object call(int functionId, ValueSet valueSet, Class type) {
        return this.applyFunction(functionId, ValueSetConverter.convert(valueSet), type);
    }

    public final void notifyRenderSuccess(float width, float height) {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8133, params, -99999987, -99999985, Void.class);
            // fixed size values are sent; the arguments are not forwarded
            params.put(8040, -1.0F);
            params.put(8041, -2.0F);
            this.callback.apply(params);
        }

    }

    public final void notifyDislikeDismiss() {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8130, params, -99999987, -99999985, Void.class);
            this.callback.apply(params);
        }

    }

    public final void reportShow() {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8113, params, -99999987, -99999985, Void.class);
            this.callback.apply(params);
        }

    }

    public final void reportClose() {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8118, params, -99999987, -99999985, Void.class);
            this.callback.apply(params);
        }

    }

    /**
     * code and message go through putCodeMessage under keys 8014 and 8015. reportFailure and
     * setListener use the same keys.
     */
    public final void reportNoAd(int code, String message) {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8117, params, -99999987, -99999985, Void.class);
            BridgeUtils.putCodeMessage(code, params, 8014, 8015, message);
            this.callback.apply(params);
        }

    }

    public final void notifyRewardedVideoComplete() {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8146, params, -99999987, -99999985, Void.class);
            this.callback.apply(params);
        }

    }

    public final void notifyVideoError() {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8150, params, -99999987, -99999985, Void.class);
            this.callback.apply(params);
        }

    }

    public final void reportVideoComplete() {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8145, params, -99999987, -99999985, Void.class);
            this.callback.apply(params);
        }

    }

    /**
     * The view goes under key 8042. Keys 8014 and 8015 always receive 80003 and the fixed text,
     * whatever code and message are passed.
     */
    public final void notifyRenderFail(View view, int code, String message) {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8134, params, -99999987, -99999985, Void.class);
            params.put(8042, view);
            params.put(8014, 80003);
            params.put(8015, "渲染失败");
            this.callback.apply(params);
        }

    }

    public final void reportPrice(double price) {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8111, params, -99999987, -99999985, Void.class);
            params.put(8016, price);
            this.callback.apply(params);
        }

    }

    public final void reportText(String text) {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8207, params, -99999987, -99999985, Void.class);
            params.put(8058, text);
            this.callback.apply(params);
        }

    }

    public final void reportInt(int value) {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8209, params, -99999987, -99999985, Void.class);
            params.put(8060, value);
            this.callback.apply(params);
        }

    }

    /**
     * Null or empty text is dropped before callback is even checked. Otherwise it is sent like
     * reportText, but under code 8208.
     */
    public final void reportNonEmptyText(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (this.callback != null) {
                SparseArray params = new SparseArray();
                BridgeUtils.putHeader(8208, params, -99999987, -99999985, Void.class);
                params.put(8058, text);
                this.callback.apply(params);
            }

        }
    }

    /**
     * Returns "" when callback is null. A null answer from the callback is returned as null, not
     * "".
     */
    public final String queryText() {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8137, params, -99999987, -99999985, String.class);
            return (String) this.callback.apply(params);
        }
        return "";
    }

    @Override
    public Object applyFunction(int functionId, SparseArray from, Class type) {
        // 8241 is the only code handled here. Every other code goes to handleCall, which does
        // nothing and returns null unless a subclass overrides it.
        if (functionId == 8241) {
            // A missing key gives a null context. The converted 8424 value becomes the
            // AdSlotConfig's data, built with the extra argument 1.
            Context context = (Context) ParamReader.readParam(from.get(8009), Context.class, null);
            SparseArray convert = ValueSetConverter.convert(ParamReader.readParam(from.get(8424), Object.class, null));
            AdSlotConfig adSlot = new AdSlotConfig(convert, 1);
            adInfo = adSlot;
            // The slot's listener replaces callback, so later reports from this bridge go to the
            // listener of the most recent 8241 request.
            this.callback = CallbackWrapper.wrap(adSlot.getListener());
            Map extra = adSlot.getExtraMap();

            // a bidding request only hands this bridge back; otherwise the ad is loaded right away
            if (TextUtils.equals(extra != null && extra.get("bidding_token") instanceof String
                    ? (String) extra.get("bidding_token") : "", "true")) {
                if (this.callback != null) {
                    SparseArray p = new SparseArray();
                    // This message is built by hand rather than with putHeader. It carries code
                    // 8138, null where a result type would go, and this bridge under key 8043.
                    p.put(-99999987, 8138);
                    p.put(-99999985, null);
                    p.put(8043, this);
                    this.callback.apply(p);
                }
            } else {
                initAd(context, adSlot);
            }
        } else {
            return handleCall(functionId, from, type);
        }
        return null;

    }

    /**
     * Empty hook for subclasses. It is called only from applyFunction 8241, and only when the
     * request is not a bidding one.
     */
    public void initAd(Context ctx, AdSlotConfig adSlotConfig) {
    }

    /**
     * Receives every function id other than 8241, already converted to a SparseArray. The base
     * version returns null.
     */
    public Object handleCall(int functionId, SparseArray from, Class type) {
        return null;
    }

    /**
     * Returns null when adInfo is null, and otherwise needs adInfo to be an AdSlotConfig.
     */
    public final String getSlotId() {
        Object obj = this.adInfo;
        return obj != null ? ((AdSlotConfig) obj).getSlotId() : null;
    }

    /**
     * Both branches give the same result: the callback's Double answer to code 8143, or 0.0 when
     * callback or its answer is null. For example, a null answer yields 0.0.
     */
    public final double getPrice() {
        double price = 0.0D;
        Double value;
        switch (this.mode) {
            case 1:
                if (this.callback != null) {
                    SparseArray params = new SparseArray();
                    params.put(-99999987, 8143);
                    params.put(-99999985, Double.class);
                    value = (Double) this.callback.apply(params);
                } else {
                    value = null;
                }

                return value != null ? value.doubleValue() : price;
            default:
                if (this.callback != null) {
                    SparseArray params = new SparseArray();
                    params.put(-99999987, 8143);
                    params.put(-99999985, Double.class);
                    value = (Double) this.callback.apply(params);
                    if (value != null) {
                        price = value;
                    }
                }

                return price;
        }
    }

    /**
     * The callback's answer to code 8127 is passed through CallbackWrapper.wrap before it is
     * returned. With no callback the result is null.
     */
    public final Function queryFunction() {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8127, params, -99999987, -99999985, Object.class);
            return CallbackWrapper.wrap(this.callback.apply(params));
        } else {
            return null;
        }
    }

    public final Object getExtra() {
        Object info = this.adInfo;
        return info != null ? ((AdSlotConfig) info).getExtraData() : null;
    }

    /**
     * The callback's Integer answer to code 6069, or 0 when callback or its answer is null.
     */
    public final int getStatus() {
        int status = 0;

        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(6069, params, -99999987, -99999985, Integer.class);
            Integer value = (Integer) this.callback.apply(params);
            if (value != null) {
                status = value;
            }
        }

        return status;
    }

    /**
     * In modes 0 and 1 the callback is asked, and a missing answer gives false. In mode 2 adInfo
     * holds the load params, an AdBridgeBase that is asked instead. isCached and isBidding follow
     * the same rule.
     */
    public final boolean isValid() {
        switch (this.mode) {
            case 0:
            case 1:
                boolean valid = false;
                if (this.callback != null) {
                    SparseArray params = new SparseArray();
                    BridgeUtils.putHeader(8110, params, -99999987, -99999985, Boolean.class);
                    Boolean value = (Boolean) this.callback.apply(params);
                    if (value != null) {
                        valid = value;
                    }
                }

                return valid;
            default:
                return ((AdBridgeBase) this.adInfo).isValid();
        }
    }

    @Override
    public ValueSet values() {
        return null;
    }

    public final boolean isCached() {
        switch (this.mode) {
            case 0:
            case 1:
                boolean cached = false;
                if (this.callback != null) {
                    SparseArray params = new SparseArray();
                    // Same pattern as isValid, but with code 8141 here and 8136 in isBidding.
                    BridgeUtils.putHeader(8141, params, -99999987, -99999985, Boolean.class);
                    Boolean value = (Boolean) this.callback.apply(params);
                    if (value != null) {
                        cached = value;
                    }
                }

                return cached;
            default:
                return ((AdBridgeBase) this.adInfo).isCached();
        }
    }

    public final boolean isBidding() {
        switch (this.mode) {
            case 0:
            case 1:
                boolean bidding = false;
                if (this.callback != null) {
                    SparseArray params = new SparseArray();
                    BridgeUtils.putHeader(8136, params, -99999987, -99999985, Boolean.class);
                    Boolean value = (Boolean) this.callback.apply(params);
                    if (value != null) {
                        bidding = value;
                    }
                }

                return bidding;
            default:
                return ((AdBridgeBase) this.adInfo).isBidding();
        }
    }

    /**
     * The listener, unwrapped, goes under key 8303. Code -1 and an empty message fill keys 8014
     * and 8015 through putCodeMessage.
     */
    public final void setListener(Function listener) {
        if (this.callback != null) {
            SparseArray p = new SparseArray();
            BridgeUtils.putHeader(8112, p, -99999987, -99999985, Void.class);
            p.put(8303, listener instanceof CallbackWrapper ? ((CallbackWrapper) listener).target : listener);
            BridgeUtils.putCodeMessage(-1, p, 8014, 8015, "");
            this.callback.apply(p);
        }

    }

    /**
     * Same as reportNoAd, but the message is headed with code 8108.
     */
    public final void reportFailure(int code, String message) {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8108, params, -99999987, -99999985, Void.class);
            BridgeUtils.putCodeMessage(code, params, 8014, 8015, message);
            this.callback.apply(params);
        }

    }
}
