// Stand-in for the Pangle (CSJ/GroMore) SDK, written from this project's calls; not the real SDK.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
