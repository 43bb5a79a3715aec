/*
 * Turns a banner load result into a displayed ad. On success it keeps the first ad in the helper,
 * attaches interaction and dislike listeners to it, and puts its express view into the container,
 * centred horizontally. A failed, null or empty result is reported as a message through onError.
 * onShown and onError are optional and are skipped when null.
 */
package ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 横幅广告加载监听器
 */
public final class BannerLoadListener implements TTAdNative.NativeExpressAdListener {

    public final BannerAdHelper helper;
    public final ViewGroup container;
    public final Function0 onShown;
    public final Function1 onError;

    public BannerLoadListener(BannerAdHelper helper, FrameLayout container,
                       Function0 onShown, Function1 onError) {
        this.helper = helper;
        this.container = container;
        this.onShown = onShown;
        this.onError = onError;
    }

    @Override
    public void onError(int code, String message) {
        // A null SDK message becomes "Load failed", so onError always receives a non-null string.
        Log.e(helper.TAG, "Banner ad load error: code=" + code + ", msg=" + message);
        if (onError != null) {
            onError.invoke(message != null ? message : "Load failed");
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // The count logs as "null" when the list itself is null, because this line runs before the
        // null check below.
        Log.d(helper.TAG, "Banner ad loaded, count: " + (ads != null ? ads.size() : null));

        // Null and empty lists are reported with different messages, and neither case touches
        // helper.ad or the container.
        if (ads == null) {
            if (onError != null) {
                onError.invoke("Ads list is null");
            }
            return;
        }

        if (ads.isEmpty()) {
            if (onError != null) {
                onError.invoke("No ads returned");
            }
            return;
        }

        // 获取第一个广告
        helper.ad = ads.get(0);

        // 设置交互监听
        ads.get(0).setExpressInteractionListener(new BannerInteractionListener(helper, ads.get(0)));

        // 设置 Dislike 回调
        ads.get(0).setDislikeCallback(helper.activity, new BannerDislikeListener(helper, container));

        // 展示广告
        View adView = ads.get(0).getExpressAdView();
        // With no express view the container keeps its old content, and onShown does not fire.
        if (adView != null) {
            // Clearing first leaves the new ad view as the container's only child.
            container.removeAllViews();
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
            container.addView(adView, params);
        }

        if (adView != null && onShown != null) {
            onShown.invoke();
        }
    }
}
