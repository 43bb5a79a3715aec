// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A placeholder native ad built from the request: title "AD", the ad place id as description, the
 * requested size as main picture size, no pictures, no video, a landing-page action.
 */
public class XAdNativeResponse implements NativeResponse {
    private final String adPlaceId;

    private final int width;

    private final int height;

    private AdDislikeListener dislikeListener;

    XAdNativeResponse(String adPlaceId, int width, int height) {
        this.adPlaceId = adPlaceId;
        this.width = width;
        this.height = height;
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return adPlaceId;
    }

    /**
     * This and the other asset links and app details below are null or fixed values here, where
     * the SDK fills them from the ad it received.
     */
    public String getIconUrl() {
        return null;
    }

    public String getBrandName() {
        return "AD";
    }

    public String getImageUrl() {
        return null;
    }

    public String getAppPackage() {
        return null;
    }

    public String getPublisher() {
        return null;
    }

    public String getAppPermissionLink() {
        return null;
    }

    public String getAppPrivacyLink() {
        return null;
    }

    public String getAppFunctionLink() {
        return null;
    }

    /**
     * Always "0" here; the SDK gives the price level of the received ad.
     */
    public String getECPMLevel() {
        return "0";
    }

    public String getVideoUrl() {
        return null;
    }

    public String getActButtonString() {
        return null;
    }

    public String getBaiduLogoUrl() {
        return null;
    }

    public String getAdLogoUrl() {
        return null;
    }

    public long getAppSize() {
        return 0L;
    }

    public int getMainPicHeight() {
        return height;
    }

    public int getMainPicWidth() {
        return width;
    }

    /**
     * 1 is a landing page, 2 a download; the placeholder opens nothing, so it is a landing page.
     */
    public int getAdActionType() {
        return 1;
    }

    public int getDownloadStatus() {
        return -1;
    }

    public int getStyleType() {
        return 0;
    }

    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    public List<DislikeEvent> getDislikeList() {
        return Collections.emptyList();
    }

    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    /**
     * Always true here, however old the response is; the SDK can report false once the ad has
     * expired.
     */
    public boolean isAdAvailable(Context context) {
        return true;
    }

    public Object getAdDataForKey(String key) {
        return null;
    }

    public void setAdDislikeListener(AdDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /**
     * The placeholder has no privacy, permission or download window, so this listener is never
     * called.
     */
    public void setAdPrivacyListener(AdPrivacyListener listener) {
    }

    /**
     * Clicks on the click views report a click; the container's first attachment to a window
     * reports the exposure once; a long press on the container runs the dislike window (show, item,
     * close).
     */
    public void registerViewForInteraction(View container, List<View> impressionViews, List<View> clickViews,
                                           AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        container.setOnLongClickListener(v -> {
            AdDislikeListener dislike = dislikeListener;
            if (dislike != null) {
                dislike.onDislikeWindowShow();
                dislike.onDislikeItemClick("dislike");
                dislike.onDislikeWindowClose();
            }
            return true;
        });
        // Exposure here needs only attachment to a window, and impressionViews are never read; the
        // SDK checks how much of the ad is visible.
        if (container.isAttachedToWindow()) {
            Placeholder.post(listener::onADExposed);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    listener.onADExposed();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
        Placeholder.reportBidding(listener, info);
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
        Placeholder.reportBidding(listener, info);
    }
}
