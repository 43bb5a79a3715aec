/*
 * Reacts to the banner's dislike dialog by logging each event under the helper's tag. Only a
 * selection changes the screen, by emptying the container that holds the ad.
 */
package ads;

import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * 横幅广告 Dislike 回调
 */
public final class BannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final BannerAdHelper helper;
    public final ViewGroup container;

    public BannerDislikeListener(BannerAdHelper helper, ViewGroup container) {
        this.helper = helper;
        this.container = container;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        Log.d(helper.TAG, "Dislike selected: position=" + position + ", value=" + value + ", enforce=" + enforce);
        // Removing every child clears the banner view that BannerLoadListener added, along with
        // anything else placed in the same container.
        container.removeAllViews();
    }

    @Override
    public void onCancel() {
        Log.d(helper.TAG, "Dislike cancelled");
    }

    @Override
    public void onShow() {
        Log.d(helper.TAG, "Dislike dialog shown");
    }
}
