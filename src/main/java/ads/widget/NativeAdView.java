package ads.widget;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.function.Function;

import ad.bridge.AdBridgeBase;
import requests.AdLoadParams;
import util.BridgeUtils;

/**
 * One self-render GDT ad. It announces itself to the host when built, and reports its exposure
 * (1008) and clicks (1009).
 */
public class NativeAdView extends AdBridgeBase {
    public NativeUnifiedADData adData;

    public NativeAdView(AdLoadParams params, Function callback) {
        super(params, callback);
    }

    public final void handleClick() {
        send(1009);
    }

    public final void handleExposure() {
        send(1008);
    }

    private void send(int code) {
        if (callback != null) {
            SparseArray array = new SparseArray<>();
            BridgeUtils.putHeader(code, array, -99999987, -99999985, Void.class);
            callback.apply(array);
        }
    }
}
