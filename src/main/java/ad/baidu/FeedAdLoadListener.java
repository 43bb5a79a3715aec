/*
 * Receives Baidu feed-ad load results for a BaiduNativeLoader and turns each returned native
 * response into a NativeAdItem. For every non-null response it fills a SparseArray of ad fields
 * under numeric keys and hands it to the item. It then records the item in the loader's pendingAds
 * map, keyed by the response, and collects the item's function. The collected functions go back to
 * the loader in one reportArray call. Failures and empty results go to the loader's reportFailure.
 */
package ad.baidu;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.icons.AdSlotConfig;
import mediation.base.MediationAdapterBase;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.DislikeEvent;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class FeedAdLoadListener implements BaiduNativeManager.FeedAdListener {
    public final Context context;
    public final BaiduNativeLoader loader;

    @Override
    public final void onLpClosed() {
    }

    public FeedAdLoadListener(BaiduNativeLoader baiduNativeLoader, Context context) {
        this.loader = baiduNativeLoader;
        this.context = context;
    }

    @Override
    public final void onNativeLoad(List<NativeResponse> list) {
        // A null or empty list reports 80001 and returns before reportArray, so no empty array is
        // reported.
        if (list == null || list.size() <= 0) {
            this.loader.reportFailure(80001, "返回广告位列表空");
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (NativeResponse next : list) {
            if (next != null) {
                // Each response gets a fresh function from the loader, and the same object goes
                // into the item and later into the reported list.
                Function adFunction = this.loader.queryFunction();
                // The cast assumes every response is an XAdNativeResponse; any other type throws
                // ClassCastException out of this callback.
                XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) next;
                NativeAdItem feedAdItem = new NativeAdItem(this.loader, adFunction);
                feedAdItem.exposed = false;
                feedAdItem.clicked = false;
                feedAdItem.containerKey = "key_baidu_native_eCommerce_container";
                feedAdItem.loader = this.loader;
                // Held weakly, so the item does not keep the context alive.
                feedAdItem.contextRef = new WeakReference<>(this.context);
                feedAdItem.response = xAdNativeResponse;
                feedAdItem.slotConfig = (AdSlotConfig) this.loader.adInfo;
                SparseArray values = new SparseArray();
                values.put(8045, xAdNativeResponse.getTitle());
                values.put(8046, xAdNativeResponse.getDesc());
                values.put(8047, (int) xAdNativeResponse.getAppSize());
                values.put(8048, xAdNativeResponse.getIconUrl());
                values.put(8049, xAdNativeResponse.getBrandName());
                values.put(8050, xAdNativeResponse.getImageUrl());
                values.put(8051, xAdNativeResponse.getMainPicHeight());
                values.put(8052, xAdNativeResponse.getMainPicWidth());
                values.put(8053, xAdNativeResponse.getMultiPicUrls());
                values.put(8054, xAdNativeResponse.getAppPackage());
                values.put(8055, xAdNativeResponse.getAdActionType() == 2);
                values.put(8056, xAdNativeResponse.getBrandName());
                values.put(8057, xAdNativeResponse.getPublisher());
                values.put(8079, xAdNativeResponse.getAppPermissionLink());
                values.put(8080, xAdNativeResponse.getAppPrivacyLink());
                // Guarded so that a throw from the function-link getter skips only the log line
                // and key 8551, while the keys already set stay in place.
                try {
                    MediationAdapterBase.logMediation("app_function_link : " + xAdNativeResponse.getAppFunctionLink());
                    values.put(8551, xAdNativeResponse.getAppFunctionLink());
                } catch (Throwable unused) {
                }
                // The size is stored twice: truncated to int under 8047 and as returned here under
                // 8078.
                values.put(8078, xAdNativeResponse.getAppSize());
                // Action button text, chosen from the download status unless the ad supplies its own
                String buttonText = "";
                // Example: status 101 on a download ad (action type 2) gives the install text,
                // while any status above 101 leaves the text empty. In every case a non-empty
                // button string from the ad wins.
                if (xAdNativeResponse != null) {
                    int downloadStatus = xAdNativeResponse.getDownloadStatus();
                    if (downloadStatus < 0) {
                        if (xAdNativeResponse.getAdActionType() != 2) {
                            buttonText = "去看看";
                        } else {
                            buttonText = "立即下载";
                        }
                    } else if (downloadStatus < 101) {
                        if (xAdNativeResponse.getAdActionType() != 2) {
                            buttonText = "查看详情";
                        } else {
                            buttonText = "立即下载";
                        }
                    } else if (downloadStatus == 101) {
                        if (xAdNativeResponse.getAdActionType() != 2) {
                            buttonText = "去看看";
                        } else {
                            buttonText = "点击安装";
                        }
                    }
                    String actButtonString = xAdNativeResponse.getActButtonString();
                    if (!TextUtils.isEmpty(actButtonString)) {
                        buttonText = actButtonString;
                    }
                }
                values.put(8061, buttonText);
                List<DislikeEvent> dislikeList = xAdNativeResponse.getDislikeList();
                // Key 8036 is set only for a non-empty dislike list, so its absence means there is
                // none.
                if (dislikeList != null && dislikeList.size() > 0) {
                    values.put(8036, dislikeList);
                }
                // Client bidding stores the eCPM parsed as a double under 8016, falling back to
                // 0.0 when the string does not parse. Server bidding stores the raw string under
                // 8058, and when neither mode applies no price is stored.
                if (this.loader.isClientBidding()) {
                    double ecpm = 0.0;
                    try {
                        ecpm = Double.valueOf(xAdNativeResponse.getECPMLevel());
                    } catch (Exception ignored) {
                    }
                    values.put(8016, Double.valueOf(ecpm));
                } else if (this.loader.isServerBidding()) {
                    values.put(8058, xAdNativeResponse.getECPMLevel());
                }
                values.put(8059, BaiduAdUtils.mapAdType(xAdNativeResponse.getAdActionType()));
                values.put(8033, false);
                // Layout type: 4 for three images, 3 for plain image, 5 for video
                if (xAdNativeResponse.getMultiPicUrls() != null && xAdNativeResponse.getMultiPicUrls().size() == 3) {
                    values.put(8060, 4);
                } else if (TextUtils.isEmpty(xAdNativeResponse.getVideoUrl()) && xAdNativeResponse.getMaterialType() != NativeResponse.MaterialType.VIDEO) {
                    values.put(8060, 3);
                } else {
                    values.put(8060, 5);
                }
                // The fields are delivered to the item before it is registered in pendingAds and
                // before the array is reported.
                feedAdItem.reportEvent(values);
                this.loader.pendingAds.put(next, feedAdItem);
                arrayList.add(adFunction);
            }
        }
        this.loader.reportArray(arrayList);
    }

    @Override
    public final void onNoAd(int code, String message, NativeResponse nativeResponse) {
        // Both failure callbacks pass Baidu's code and message through unchanged and ignore the
        // response argument.
        this.loader.reportFailure(code, message);
    }

    @Override
    public final void onNativeFail(int code, String message, NativeResponse nativeResponse) {
        this.loader.reportFailure(code, message);
    }

    @Override
    public final void onVideoDownloadSuccess() {
    }

    @Override
    public final void onVideoDownloadFailed() {
    }
}
