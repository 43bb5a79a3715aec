/*
 * Drives the Baidu adapter as the mediation host would. Each test makes an adapter object by
 * factory code and sends it a load message holding a context and a slot. It then idles the main
 * looper, takes the announced ad from the ad callback and sends that ad further messages.
 * loadListener gets the load outcome and answers the 8127 query with adCallback, so adCallback
 * receives the ad's events. Assertions read the recorded codes, values inside the latest message
 * of a code, and lines logged under MEDIATION_LOG.
 */
package ad.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import app.icons.AdSlotConfig;
import mediation.base.MediationAdapterBase;

/**
 * The mediation host's side of the Baidu adapter: objects come from AdObjectFactory by code, every
 * call goes through applyFunction, and every event the adapter reports is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterTest {
    private final AdObjectFactory factory = new AdObjectFactory();
    private final HostRecorder loadListener = new HostRecorder();
    private final HostRecorder adCallback = new HostRecorder();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This answer routes every later ad event to adCallback; without it announcedAd fails.
        loadListener.answers.put(8127, adCallback);
    }

    /**
     * The factory gets only a code and no values; callers cast the result to Function or
     * BaiduNativeLoader.
     */
    private Object make(int code) {
        return factory.applyFunction(code, null, Object.class);
    }

    /**
     * Idling at the end runs what the adapter posted to the main looper, so the recorders hold the
     * outcome before the caller asserts.
     */
    private Object load(Object loader, Object context, String slotId, int originType) {
        SparseArray slot = new SparseArray();
        slot.put(AdSlotConfig.KEY_SLOT_ID, slotId);
        slot.put(AdSlotConfig.KEY_LISTENER, loadListener);
        slot.put(AdSlotConfig.KEY_ORIGIN_TYPE, originType);
        SparseArray request = new SparseArray();
        request.put(8009, context);
        request.put(8424, slot);
        Object result = ((Function) loader).apply(message(8241, request));
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /**
     * Tags the given array in place and returns that same array, so a message can be built and
     * sent in one expression.
     */
    private static SparseArray message(int code, SparseArray values) {
        values.put(-99999987, code);
        values.put(-99999985, Object.class);
        return values;
    }

    /** The host's view binder (8071) as the host hands it over: a Bridge and not a Function. */
    private static final Bridge BINDER = new Bridge() {
        @Override
        public <T> T call(int id, ValueSet values, Class<T> type) {
            return null;
        }

        @Override
        public ValueSet values() {
            return null;
        }
    };

    /** The ad announced to the host's ad callback (8128, key 8035) after a load. */
    private Bridge announcedAd() {
        // Checks that the list at 8303 of the latest 8107 starts with the same adCallback handed
        // out for 8127. last throws if either message never arrived.
        assertSame(adCallback, ((List) loadListener.last(8107).get(8303)).get(0));
        return (Bridge) adCallback.last(8128).get(8035);
    }

    @Test
    public void feedAdPublishesFieldsAndReportsBindExposureClickDislike() {
        load(make(20001), activity, "feed1", 1);
        // Origin type 1 with slot "feed1" must already have sent 8140 with "AD" under 8045.
        assertEquals("AD", adCallback.last(8140).get(8045));
        Bridge ad = announcedAd();

        FrameLayout container = new FrameLayout(activity);
        View button = new View(activity);
        container.addView(button);
        // The bind message carries the activity (20033), the container (8067), the list of
        // clickable views (8069) and the binder (8071).
        SparseArray bind = new SparseArray();
        bind.put(20033, activity);
        bind.put(8067, container);
        bind.put(8069, Collections.singletonList(button));
        bind.put(8071, BINDER);
        ((Function) ad).apply(message(8159, bind));
        // The container is attached only after binding, and the looper is idled before the clicks.
        activity.setContentView(container);
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        container.performLongClick();
        List<Integer> codes = adCallback.codes();
        // containsAll rather than equality, because 8128 and possibly other codes are in the list
        // too.
        assertTrue(codes.toString(), codes.containsAll(List.of(1008, 1009, 1014)));
    }

    @Test
    public void expressAdRendersAndReportsClickAndDislike() {
        // Origin type 3: 6081 then returns a ViewGroup whose first two children are clicked.
        load(make(20001), activity, "express1", 3);
        Bridge ad = announcedAd();
        ViewGroup view = (ViewGroup) ((Function) ad).apply(message(6081, new SparseArray()));
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        view.getChildAt(0).performClick();
        view.getChildAt(1).performClick();
        assertTrue(adCallback.codes().toString(), adCallback.codes().containsAll(List.of(1008, 1009, 1014)));
    }

    @Test
    public void rewardVideoShowsAndRewardsThenClosesAndEmptySlotGetsNoFill() {
        load(make(20006), activity, "reward1", 0);
        Bridge ad = announcedAd();
        ((Function) ad).apply(message(6083, new SparseArray()));
        shadowOf(Looper.getMainLooper()).idle();
        // Exact equality fixes both the codes and their order after the show.
        assertEquals(List.of(8128, 1008, 8145, 8146, 1014), adCallback.codes());

        // An empty slot id fails the load with 80001 under 8014 of 8108.
        load(make(20006), activity, "", 0);
        assertEquals(80001, loadListener.last(8108).get(8014));
    }

    @Test
    public void interstitialBannerAndDrawLoadShowWinAndReleaseAndEmptySlotGetsNoFill() {
        MediationAdapterBase.logEnabled = true;
        for (int code : new int[] {20003, 20004, 20007}) {
            // Recorders are cleared per ad type, but ShadowLog is not, so the win count below
            // spans all three.
            adCallback.messages.clear();
            loadListener.messages.clear();
            load(make(code), activity, "slot" + code, 0);
            Function ad = (Function) announcedAd();
            // The interstitial shows on 6083; the banner and the draw ad give their view on 6081.
            Object view = ad.apply(message(6081, new SparseArray()));
            ad.apply(message(6083, new SparseArray()));
            // The interstitial returns null on 6081 and is not attached.
            if (view != null) {
                activity.setContentView((View) view);
            }
            // Each ad gets 8142 with an empty map under 8006, then 8109, after which 8120 must
            // answer Boolean.TRUE.
            SparseArray win = new SparseArray();
            win.put(8006, new HashMap());
            ad.apply(message(8142, win));
            ad.apply(message(8109, new SparseArray()));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(code + " " + adCallback.codes(), adCallback.codes().contains(1008));
            assertEquals(Boolean.TRUE, ad.apply(message(8120, new SparseArray())));

            load(make(code), activity, "", 0);
            assertTrue(code + " no fill", loadListener.codes().contains(8108));
        }
        // One win line per ad type gives 3.
        int wins = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MEDIATION_LOG")) {
            wins += item.msg.contains("baidu-onBiddingResult-win: true") ? 1 : 0;
        }
        assertEquals(3, wins);
    }

    @Test
    public void biddingWinAndLossReachTheAd() {
        MediationAdapterBase.logEnabled = true;
        load(make(20001), activity, "feed1", 1);
        Bridge ad = announcedAd();
        for (int code : new int[] {8142, 8144}) {
            SparseArray result = new SparseArray();
            result.put(8006, new HashMap());
            ((Function) ad).apply(message(code, result));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The joined log is the failure message, so a failing check prints every MEDIATION_LOG
        // line.
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MEDIATION_LOG")) {
            log.append(item.msg).append('\n');
        }
        assertTrue(log.toString(), log.indexOf("baidu-onBiddingResult-win: true") >= 0);
        assertTrue(log.toString(), log.indexOf("baidu-onBiddingResult-loss: true") >= 0);
    }

    @Test
    public void loaderRefusesNonActivityContextAndUnknownOriginType() {
        // An application context instead of an Activity fails with 80006.
        load(make(20001), activity.getApplicationContext(), "feed1", 1);
        assertEquals(80006, loadListener.last(8108).get(8014));
        // Origin type 9 fails with 80001, the same code as an empty slot id.
        load(make(20001), activity, "feed1", 9);
        assertEquals(80001, loadListener.last(8108).get(8014));
    }

    @Test
    public void nativeLoaderAnswersTokenAndKeepsEveryLoadedAd() {
        BaiduNativeLoader loader = (BaiduNativeLoader) make(20005);
        SparseArray tokenRequest = new SparseArray();
        tokenRequest.put(8009, activity);
        tokenRequest.put(8007, "native1");
        // For slot id "native1" under 8007, the token answer is "token_native1".
        assertEquals("token_native1", loader.apply(message(8139, tokenRequest)));

        load(loader, activity, "native1", 1);
        // One load has run, so the first pendingAds value is its item, which must be the same
        // object announced at 8035.
        NativeAdItem item = (NativeAdItem) loader.pendingAds.values().iterator().next();
        assertSame(item, adCallback.last(8128).get(8035));
        assertSame(adCallback, ((List) loadListener.last(8107).get(8303)).get(0));
    }
}
