/*
 * Wraps one Baidu native ad response as an AdCallback. The constructor copies the ad's material
 * and bidding data into a SparseArray under numeric keys, hands it to the inherited callback, and
 * then listens for dislike events. The host then drives the ad through numbered operations. These
 * arrive either as a SparseArray in applyFunction or as a ValueSet in call, and both switches
 * handle the same operations in the same way. Operation 8159 renders the ad into host views
 * through renderAd; the other operations report readiness, the released flag, the request id,
 * bidding outcomes and click data.
 */
package ad.baidu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobads.sdk.api.DislikeEvent;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.AdAdapter;
import app.compat.DefaultValues;
import app.icons.ConfigResult;
import bridge.AdCallback;
import converters.BridgeConverter;
import util.BridgeUtils;

public final class BaiduNativeAd extends AdCallback {
    /**
     * Source of the config, mapper, bidding mode, activity reference and video mute flag that this
     * ad reads.
     */
    public final BaiduAdLoader adLoader;

    /**
     * Set by operation 8109 and read back by 8120; nothing else in this class consults it.
     */
    public boolean released;

    public final XAdNativeResponse nativeResponse;

    public BaiduNativeAd(BaiduAdLoader adLoader, XAdNativeResponse nativeAdData) {
        super(adLoader.adConfig, adLoader.adMapper);
        this.adLoader = adLoader;
        this.released = false;
        this.nativeResponse = nativeAdData;
        // Raw SparseArray that collects the ad fields under integer keys; it is passed whole to
        // callback.apply at the end of the constructor.
        SparseArray array = new SparseArray<>();
        array.put(8045, nativeAdData.getTitle());
        array.put(8046, nativeAdData.getDesc());
        array.put(8047, (int) nativeAdData.getAppSize());
        array.put(8048, nativeAdData.getIconUrl());
        array.put(8049, nativeAdData.getBrandName());
        array.put(8050, nativeAdData.getImageUrl());

        array.put(8051, nativeAdData.getMainPicHeight());
        array.put(8052, nativeAdData.getMainPicWidth());
        array.put(8053, nativeAdData.getMultiPicUrls());
        array.put(8054, nativeAdData.getAppPackage());
        array.put(8055, nativeAdData.getAdActionType() == 2);
        array.put(8056, nativeAdData.getBrandName());
        array.put(8057, nativeAdData.getPublisher());

        array.put(8079, nativeAdData.getAppPermissionLink());
        array.put(8080, nativeAdData.getAppPrivacyLink());
        // getAppFunctionLink is called inside a catch of Throwable, so a response that fails on
        // this call still yields the rest of the array.
        try {
            array.put(8551, nativeAdData.getAppFunctionLink());
        } catch (Throwable ignored) {}
        array.put(8078, nativeAdData.getAppSize());


        // Dislike options are stored only when the list is non-null and non-empty, so the key is
        // absent otherwise.
        List<DislikeEvent> dislikeEvents = nativeAdData.getDislikeList();
        if (dislikeEvents != null && dislikeEvents.size() > 0) {
            array.put(8036, dislikeEvents);
        }

        // Client bidding stores the eCPM as a double parsed from the SDK string, so "125" becomes
        // 125.0; a null or non-numeric string throws and is stored as 0.0. Server bidding stores
        // the raw string under a different key. With neither mode, no price is stored.
        if (adLoader.isClientBidding()) {
            double ecpmLevel;
            try {
                ecpmLevel = Double.valueOf(nativeAdData.getECPMLevel());
            } catch (Exception e) {
                e.printStackTrace();
                ecpmLevel = 0.0;
            }
            array.put(8016, ecpmLevel);
        } else if (adLoader.isServerBidding()) {
            array.put(8058, nativeAdData.getECPMLevel());
        }

        array.put(8059, BaiduAdUtils.mapAdType(nativeAdData.getAdActionType()));
        array.put(8033, Boolean.FALSE);
        // The image mode is chosen in order. Exactly three multi-picture URLs gives 4, even for a
        // video ad; otherwise a non-empty video URL or VIDEO material gives 5; otherwise 3.
        int imageMode;
        if (nativeAdData.getMultiPicUrls() != null && nativeAdData.getMultiPicUrls().size() == 3) {
            imageMode = 4;
        } else if (!TextUtils.isEmpty(nativeAdData.getVideoUrl()) || nativeAdData.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            imageMode = 5;
        } else {
            imageMode = 3;
        }

        array.put(8060, imageMode);
        BridgeUtils.putHeader(8140, array, -99999987, -99999985, Void.class);
        callback.apply(array);
        // Dislike events are listened for only from this point on, after the ad data has been
        // handed to the callback.
        this.nativeResponse.setAdDislikeListener(new DislikeListener(this));
    }

    /**
     * Returns 2 when the response exists and the SDK reports it available, otherwise 4. If the
     * loader holds no activity reference, or the reference has been cleared, a null context is
     * passed to isAdAvailable.
     */
    public final Integer getReadyStatus() {
        Reference activityRef = adLoader.activityRef;
        Context context = activityRef != null ? (Context) activityRef.get() : null;
        int status = (nativeResponse != null && nativeResponse.isAdAvailable(context))
                ? 2 : 4;
        return status;
    }

    /**
     * Binds the ad into host-supplied views in three steps: an optional logo container, an
     * optional media container, then interaction registration on the whole container. Both
     * containers are looked up by ids from the ConfigResult, and a view that is not found leaves
     * that step out. Does nothing when there is no response.
     */
    public final void renderAd(
            Activity activity, ViewGroup container, List needToCheckList, List clickViewList, ConfigResult containers
    ) {
        if (nativeResponse == null) return;

        // The logo container's old children are removed and replaced with a row of two image
        // views, each filled from one of the SDK's logo URLs. The container itself is resized to
        // 38 by 13 dp.
        ViewGroup sdkContainer = (ViewGroup) container.findViewById(containers.logoContainerId);
        if (sdkContainer != null) {
            sdkContainer.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView baiduSourceLogo = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    BaiduAdUtils.dpToPx(activity, 15f),
                    BaiduAdUtils.dpToPx(activity, 15f)
            );
            baiduSourceLogo.setLayoutParams(params);
            linearLayout.addView(baiduSourceLogo);

            ImageView illegalOrTrustedLogo = new ImageView(activity);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    BaiduAdUtils.dpToPx(activity, 25f),
                    BaiduAdUtils.dpToPx(activity, 13f)
            );
            illegalOrTrustedLogo.setLayoutParams(params2);
            linearLayout.addView(illegalOrTrustedLogo);

            // Each LogoImageLoader gets its own ImageView, so the two URLs fill separate slots in
            // the row.
            new LogoImageLoader(baiduSourceLogo).execute(nativeResponse.getBaiduLogoUrl());
            new LogoImageLoader(illegalOrTrustedLogo).execute(nativeResponse.getAdLogoUrl());

            sdkContainer.removeAllViews();
            ViewGroup.LayoutParams containerParams = sdkContainer.getLayoutParams();
            containerParams.width = BaiduAdUtils.dpToPx(activity, 38f);
            containerParams.height = BaiduAdUtils.dpToPx(activity, 13f);
            sdkContainer.setLayoutParams(containerParams);
            sdkContainer.addView(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        ViewGroup mediaContainer = (ViewGroup) container.findViewById(containers.mediaContainerId);
        if (mediaContainer != null) {
            // A playable XNativeView is built only for style type 37 or VIDEO material; for other
            // ads the media container is left untouched.
            if (nativeResponse.getStyleType() == 37 || nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                final XNativeView nativeView = new XNativeView(activity);
                nativeView.setNativeItem(nativeResponse);
                // The mute state follows the loader's expressFlag.
                nativeView.setVideoMute(adLoader.expressFlag);
                // Kind 0 passes the video's completion and errors on to this ad's callback.
                nativeView.setNativeVideoListener(new AdAdapter(this, 0));
                mediaContainer.removeAllViews();
                mediaContainer.addView(nativeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                nativeView.setNativeViewClickListener(new NoOpClickListener());
                // render is called only after the view is attached to the container and its
                // listeners are set.
                nativeView.render();
            }
        }

        // Registration runs whether or not either container was found; interaction events go to an
        // AdInteractionListenerAdapter bound to this ad.
        nativeResponse.registerViewForInteraction(container, needToCheckList, clickViewList, new AdInteractionListenerAdapter(this));
    }

    @Override
    public final Object applyFunction(int operation, SparseArray params, Class returnType) {
        switch (operation) {
            case 8159: {
                Activity activity = (Activity) DefaultValues.castOrDefault(params.get(20033), Activity.class, null);
                ViewGroup container = (ViewGroup) DefaultValues.castOrDefault(params.get(8067), ViewGroup.class, null);
                List needToCheckList = (List) DefaultValues.castOrDefault(params.get(8068), List.class, null);
                List clickViewList = (List) DefaultValues.castOrDefault(params.get(8069), List.class, null);

                List creativeViewList = (List) DefaultValues.castOrDefault(params.get(8070), List.class, null);
                Object config = DefaultValues.castOrDefault(params.get(8071), Object.class, null);

                // The raw config object becomes a ConfigResult through BridgeConverter.convert and
                // then BaiduAdUtils.toConfig before rendering.
                renderAd(activity, container, needToCheckList, clickViewList, BaiduAdUtils.toConfig(BridgeConverter.convert(config)));
                break;
            }
            case 8121:
                // Readiness comes from getReadyStatus and is shaped for the caller by
                // isReadyStatusForProto.
                return isReadyStatusForProto(getReadyStatus(), params, returnType);
            case 8120:
                return released;

            case 8109:
                released = true;
                break;

            case 8147:
                // Any failure, including a request id that is not a String, is caught, and null is
                // returned.
                try {
                    return (nativeResponse != null) ? (String) nativeResponse.getAdDataForKey("request_id") : null;
                } catch (Throwable ignored) {}
                return null;

            case 8142: {
                // The win notice is sent only when BaiduAdUtils finds that the response supports
                // it and a map is present under 8006. The map is copied into a LinkedHashMap
                // before it is passed on, and BiddingResultLogger(0) logs the outcome.
                if (BaiduAdUtils.hasBiddingSuccessMethod(nativeResponse)) {
                    Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                    if (biddingInfo != null) {
                        LinkedHashMap temp = new LinkedHashMap(biddingInfo);
                        if (nativeResponse != null) {
                            nativeResponse.biddingSuccess(temp, new BiddingResultLogger(0));
                        }
                    }
                }
                break;
            }
            case 8144: {

                // The loss notice mirrors 8142, using biddingFail and BiddingResultLogger(1).
                if (BaiduAdUtils.hasBiddingFailMethod(nativeResponse)) {
                    Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                    if (biddingInfo != null) {
                        LinkedHashMap temp = new LinkedHashMap(biddingInfo);
                        if (nativeResponse != null) {
                            nativeResponse.biddingFail(temp, new BiddingResultLogger(1));
                        }
                    }
                }
                break;
            }
            case 8239: {
                // Returns a new map holding the act_url and pk ad data, null values included. If
                // reading throws, the stack trace is printed and the default for returnType is
                // returned.
                if (nativeResponse != null) {
                    try {
                        Object url = nativeResponse.getAdDataForKey("act_url");
                        Object info = nativeResponse.getAdDataForKey("pk");
                        Map<String, Object> result = new HashMap<>();
                        result.put("act_url", url);
                        result.put("pk", info);
                        return result;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
        return DefaultValues.defaultValueFor(returnType);
    }

    @Override
    public final Object call(int operation, ValueSet values, Class returnType) {
        switch (operation) {
            case 8159: {
                Activity activity = values.objectValue(20033, Activity.class);
                ViewGroup container = values.objectValue(8067, ViewGroup.class);
                List needToCheckList = values.objectValue(8068, List.class);
                List clickViewList = values.objectValue(8069, List.class);

                List creativeViewList = values.objectValue(8070, List.class);
                Bridge config = (Bridge) values.objectValue(8071, Bridge.class);

                renderAd(activity, container, needToCheckList, clickViewList, BaiduAdUtils.toConfig(BridgeConverter.convert(config)));
                break;
            }
            case 8121:
                return isReadyStatusForProto(getReadyStatus(), values, returnType);
            case 8120:
                return released;

            case 8109:
                released = true;
                break;

            case 8147:
                try {
                    return (nativeResponse != null) ? (String) nativeResponse.getAdDataForKey("request_id") : null;
                } catch (Throwable ignored) {}
                return null;

            case 8142: {
                if (BaiduAdUtils.hasBiddingSuccessMethod(nativeResponse)) {
                    Map biddingInfo = values.objectValue(8006, Map.class);
                    if (biddingInfo != null) {
                        LinkedHashMap temp = new LinkedHashMap(biddingInfo);
                        if (nativeResponse != null) {
                            nativeResponse.biddingSuccess(temp, new BiddingResultLogger(0));
                        }
                    }
                }
                break;
            }
            case 8144: {

                if (BaiduAdUtils.hasBiddingFailMethod(nativeResponse)) {
                    Map biddingInfo = values.objectValue(8006, Map.class);
                    if (biddingInfo != null) {
                        LinkedHashMap temp = new LinkedHashMap(biddingInfo);
                        if (nativeResponse != null) {
                            nativeResponse.biddingFail(temp, new BiddingResultLogger(1));
                        }
                    }
                }
                break;
            }
            case 8239: {
                if (nativeResponse != null) {
                    try {
                        Object url = nativeResponse.getAdDataForKey("act_url");
                        Object info = nativeResponse.getAdDataForKey("pk");
                        Map<String, Object> result = new HashMap<>();
                        result.put("act_url", url);
                        result.put("pk", info);
                        return result;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
        return DefaultValues.defaultValueFor(returnType);
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
