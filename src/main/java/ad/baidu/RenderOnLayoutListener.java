/*
 * Defers XNativeView.render until a global layout pass finds the view visible. It then unregisters
 * itself, so render runs once; while the view stays invisible, it keeps listening.
 */
package ad.baidu;

import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.mobads.sdk.api.XNativeView;

public final class RenderOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final XNativeView nativeView;

    public RenderOnLayoutListener(XNativeView nativeView) {
        this.nativeView = nativeView;
    }

    @Override
    public final void onGlobalLayout() {
        if (nativeView.getVisibility() == View.VISIBLE) {
            nativeView.render();
            if (nativeView.getViewTreeObserver() != null) {
                nativeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
