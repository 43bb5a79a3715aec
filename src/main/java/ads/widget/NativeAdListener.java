/*
 * Listens for native express ad events on behalf of a NativeAdLoader. A load wraps the first
 * non-null view in an ExpressViewHandle and renders it, and a successful render hands that handle
 * to the loader's adLoader. onNoAD reports the SDK's own error, or 80001 when there is none, and
 * the other failures report 80001. Interaction events go to the current handle's callback as a
 * SparseArray built by BridgeUtils.putHeader with an event code, and they are dropped while there
 * is no handle or no callback.
 */
package ads.widget;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import ad.bridge.AdBridgeBase;
import util.BridgeUtils;

public final class NativeAdListener implements NativeExpressAD.NativeExpressADListener {
    /**
     * Set in onADLoaded and null until then, which is why each event method checks it first.
     */
    public ExpressViewHandle adWrapper;
    public final NativeAdLoader owner;


    public NativeAdListener(NativeAdLoader adController) {
        this.owner = adController;
    }

    @Override
    public final void onADClicked(NativeExpressADView view) {
        // 广告点击事件
        AdBridgeBase wrapper = this.adWrapper;
        if(wrapper != null && wrapper.callback != null) {
            SparseArray array = new SparseArray<>();
            // Across the four event methods only the first argument changes: 1009 here, then 1014,
            // 1008 and 1016.
            BridgeUtils.putHeader(1009, array, -99999987, -99999985, Void.class);
            wrapper.callback.apply(array);
        }
    }

    @Override
    public final void onADClosed(NativeExpressADView view) {
        // 广告关闭事件
        AdBridgeBase wrapper = this.adWrapper;
        if(wrapper != null && wrapper.callback != null) {
            SparseArray array = new SparseArray<>();
            BridgeUtils.putHeader(1014, array, -99999987, -99999985, Void.class);
            wrapper.callback.apply(array);
        }
    }

    @Override
    public final void onADExposure(NativeExpressADView view) {
        // 广告曝光成功事件
        AdBridgeBase wrapper = this.adWrapper;
        if(wrapper != null && wrapper.callback != null) {
            SparseArray array = new SparseArray<>();
            BridgeUtils.putHeader(1008, array, -99999987, -99999985, Void.class);
            wrapper.callback.apply(array);
        }
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView view) {
        // 广告离开应用触发
        AdBridgeBase wrapper = this.adWrapper;
        if(wrapper != null && wrapper.callback != null) {
            SparseArray array = new SparseArray<>();
            BridgeUtils.putHeader(1016, array, -99999987, -99999985, Void.class);
            wrapper.callback.apply(array);
        }
    }

    @Override
    public final void onADLoaded(List adViews) {
        NativeAdLoader owner = this.owner;
        if(adViews == null || adViews.size() == 0) {
            owner.adLoader.onError(80001, "load list is null or empty");
            return;
        }

        // Only the first non-null view is used. The break ends the loop after it, so later views
        // are neither wrapped nor rendered.
        for(Object adViewItem : adViews) {
            NativeExpressADView adView = ((NativeExpressADView) adViewItem);
            if(adView == null) {
                continue;
            }

            ExpressViewHandle wrapper = this.adWrapper = new ExpressViewHandle(owner, adView, owner.adSlot, owner.callback);
            // While the owner is loading, rendering is posted through ExecutorUtils.runOnUi as
            // ExpressViewTask kind 0. Otherwise it runs on the calling thread.
            if(owner.isLoading) {
                ExecutorUtils.runOnUi(new ExpressViewTask(wrapper, 0));
            }
            else {
                adView.render();
            }

            break;
        }
    }

    @Override
    public final void onNoAD(AdError error) {
        NativeAdLoader loader = this.owner;
        // A null AdError still ends the load, with code 80001, so the loader always hears of the
        // failure.
        if(error != null) {
            loader.adLoader.onError(error.getErrorCode(), error.getErrorMsg());
        }
        else {
            loader.adLoader.onError(80001, "error is null");
        }
    }

    @Override
    public final void onRenderFail(NativeExpressADView view) {
        // 模板渲染失败事件
        this.owner.adLoader.onError(80001, "render fail");
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView view) {
        // 模板渲染成功事件
        NativeAdLoader controller = this.owner;
        // Binding happens only after a render succeeds, not at load time, so a view whose render
        // fails is never bound.
        controller.adLoader.bindFunctions(this.adWrapper, controller.callback);
    }
}
