/*
 * Handles the dismissal of a shake view on a native ad by logging it, setting the NativeAdItem's
 * floatViewDismissed flag, and hiding the view in the container whose tag equals that item's
 * floatViewTag.
 */
package ad.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.NativeResponse;

import mediation.base.MediationAdapterBase;

public final class ECommerceShakeListener implements NativeResponse.AdShakeViewListener {
    public final NativeAdItem ecomAd;
    public final ViewGroup container;

    public ECommerceShakeListener(NativeAdItem nativeAdItem, ViewGroup viewGroup) {
        this.ecomAd = nativeAdItem;
        this.container = viewGroup;
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdShakeViewListener
    public final void onDismiss() {
        MediationAdapterBase.logWithTag("Tme", "ECommerceFloatView onDismiss()");
        NativeAdItem ecomAd = this.ecomAd;
        ecomAd.floatViewDismissed = true;
        String tag = ecomAd.floatViewTag;
        // findViewWithTag searches the container and its descendants; when no view matches, only
        // the flag changes, and a match must be a FrameLayout because the result is assigned to
        // one.
        FrameLayout frameLayout = this.container.findViewWithTag(tag);
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
    }
}
