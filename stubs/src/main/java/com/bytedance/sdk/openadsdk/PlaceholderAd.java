// Stand-in for the Pangle (CSJ/GroMore) SDK, written from this project's calls; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** A loaded ad: a grey block with the word "AD" at the slot's size, and its mediation manager. */
abstract class PlaceholderAd implements MediationBaseManager {

    final Handler handler = new Handler(Looper.getMainLooper());
    final String codeId;
    final FrameLayout view;
    boolean shown;
    boolean destroyed;

    PlaceholderAd(Context context, AdSlot slot) {
        this.codeId = slot.codeId;
        this.view = new FrameLayout(context);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinimumWidth(slot.width);
        view.setMinimumHeight(slot.height);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        view.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public MediationBaseManager getMediationManager() {
        return this;
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        // Built here from fixed values and the code id; the SDK reports the values of the ad that
        // actually showed.
        return shown ? new MediationAdEcpmInfo("pangle", codeId, "0") : null;
    }

    @Override
    public boolean isReady() {
        return !shown && !destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        removeView();
    }

    /** Takes the ad view off screen; false if it was not showing. */
    boolean removeView() {
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup)) {
            return false;
        }
        ((ViewGroup) parent).removeView(view);
        return true;
    }
}
