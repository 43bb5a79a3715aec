// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads for one ad place id. Every load answers on the main looper: an empty or null ad place id
 * gets onNoAd (no fill); any other id gets onNativeLoad with one placeholder ad of the requested
 * size. Nothing is fetched.
 */
public class BaiduNativeManager {
    private final Context context;

    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * The placeholder ads do not depend on the app sid.
     */
    public void setAppSid(String appSid) {
    }

    /**
     * The placeholder ads download no video.
     */
    public void setCacheVideoOnlyWifi(boolean onlyWifi) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        loadFeed(parameters, listener);
    }

    public void loadPortraitVideoAd(RequestParameters parameters, FeedAdListener listener) {
        loadFeed(parameters, listener);
    }

    /**
     * The bid response is ignored and no size is passed, so the placeholder comes back 0 by 0. The
     * real SDK builds the ad from the bid response.
     */
    public void loadBidAdForFeed(String bidResponse, FeedAdListener listener) {
        loadFeed(null, listener);
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        loadExpress(parameters, listener);
    }

    public void loadBidAdForExpress(String bidResponse, ExpressAdListener listener) {
        loadExpress(null, listener);
    }

    /**
     * The token is built from the ad place id alone, whereas the real SDK returns a bidding token
     * it generates itself.
     */
    public String getFeedBiddingToken(RequestParameters parameters) {
        return "token_" + adPlaceId;
    }

    private void loadFeed(RequestParameters parameters, FeedAdListener listener) {
        Placeholder.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(Placeholder.NO_FILL_CODE, Placeholder.NO_FILL_MESSAGE, null);
                return;
            }
            List<NativeResponse> list = new ArrayList<>();
            list.add(new XAdNativeResponse(adPlaceId, parameters != null ? parameters.width : 0,
                    parameters != null ? parameters.height : 0));
            listener.onNativeLoad(list);
        });
    }

    private void loadExpress(RequestParameters parameters, ExpressAdListener listener) {
        Placeholder.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(Placeholder.NO_FILL_CODE, Placeholder.NO_FILL_MESSAGE, null);
                return;
            }
            List<ExpressResponse> list = new ArrayList<>();
            list.add(new ExpressResponse(context, parameters != null ? parameters.width : 0,
                    parameters != null ? parameters.height : 0));
            listener.onNativeLoad(list);
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message, NativeResponse response);

        void onNoAd(int code, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
