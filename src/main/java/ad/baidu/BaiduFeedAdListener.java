/*
 * Handles the Baidu SDK's portrait-video feed callbacks for a BaiduFeedAdapter. Failure and no-ad
 * callbacks go straight to the adapter's reportFailure. On a load, the first response is wrapped
 * in a FeedAdController together with the adapter's Function and slot. The listener then reports
 * price and ad-type values, gives the controller a video view and its listeners, and finally hands
 * the adapter's Function back in a one-element list.
 */
package ad.baidu;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedPortraitVideoView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;

import app.icons.AdSlotConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class BaiduFeedAdListener implements BaiduNativeManager.FeedAdListener {

    /**
     * Receives every result. Its slot is read at load time, so initAd must set the slot before
     * starting the load.
     */
    public final BaiduFeedAdapter adapter;
    /**
     * Only its application context is used, so an activity passed in here is not kept by the
     * controller.
     */
    public final Context context;


    public BaiduFeedAdListener(BaiduFeedAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }


    @Override
    public void onNativeFail(int code, String message, NativeResponse nativeResponse) {
        adapter.reportFailure(code, message);
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        BaiduFeedAdapter theAdapter = adapter;
        if (list != null && list.size() > 0) {
            ArrayList<Function> dataArray = new ArrayList<>();
            Function data = theAdapter.queryFunction();
            Context theContext = context.getApplicationContext();
            // Only the first response is used, even when the list holds several, and it is cast to
            // XAdNativeResponse.
            XAdNativeResponse response = (XAdNativeResponse) list.get(0);
            AdSlotConfig adSlot = theAdapter.slot;
            FeedAdController controller = new FeedAdController(theAdapter, data);
            controller.shown = false;
            // A weak reference means the controller does not keep the context alive on its own.
            controller.contextRef = new WeakReference<>(theContext);
            controller.nativeResponse = response;
            controller.adSlot = adSlot;
            SparseArray<Object> values = new SparseArray<>();
            // Client bidding stores a parsed price clamped at zero: "12.5" gives 12.5 and "-3"
            // gives 0.0. Server bidding stores the raw ECPM string instead. With neither, no price
            // is put.
            if (controller.isClientBidding()) {
                double price = 0.0;
                try {
                    price = Double.valueOf(response.getECPMLevel());
                } catch (Exception e) {
                    // a non-numeric ECPM falls back to 0
                }
                values.put(8016, Math.max(price, 0.0));
            } else if (controller.isServerBidding()) {
                values.put(8058, response.getECPMLevel());
            }
            values.put(8033, Boolean.TRUE);
            values.put(8059, BaiduAdUtils.mapAdType(response.getAdActionType()));
            // Values are reported before the video view and its listeners exist.
            controller.reportEvent(values);
            (controller.videoView = new FeedPortraitVideoView(theContext)).setVideoMute(controller.adSlot.isMuted());
            DownloadWindowListener privacyListener = new DownloadWindowListener(controller);
            controller.nativeResponse.setAdPrivacyListener(privacyListener);
            controller.videoView.setFeedPortraitListener(new FeedVideoListener(controller));
            dataArray.add(data);
            // The Function is reported last, after the controller is fully wired.
            theAdapter.reportArray(dataArray);
        } else {
            // Loaded successfully but no ad was returned
            theAdapter.reportFailure(80001, "加载成功无数据");
        }
    }

    @Override
    public void onNoAd(int code, String message, NativeResponse nativeResponse) {
        adapter.reportFailure(code, message);
    }


    /**
     * The landing-page-closed and video-download callbacks do nothing.
     */
    @Override
    public void onLpClosed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }
}
