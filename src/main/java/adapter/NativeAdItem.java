/*
 * Plain state for one ad: exposed starts false and is set only by its listener, while the SDK data
 * and listener are assigned from outside.
 */
package adapter;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One self-render ad of a custom-adapter load, with the listener for its SDK events.
 */
public class NativeAdItem {
    public boolean exposed;
    public NativeADEventListener eventListener;
    public NativeUnifiedADData adData;
}
