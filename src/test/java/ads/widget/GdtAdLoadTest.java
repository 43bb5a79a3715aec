/*
 * Drives the GDT adapter's request objects as the host would. A load sends 8241 with a Context and
 * a slot, idles the main looper and takes the announced ad from adListener. loadListener gets the
 * load outcome, and the paired adListener gets the ad's events and a price of 12.0. Bidding
 * results are checked as prefixes of lines logged under the GDT tag. Shows are checked on the ad's
 * own view or on the overlay added to an Activity's content.
 */
package ads.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.icons.AdSlotConfig;
import requests.AdLoadParams;
import requests.RewardVideoAdRequest;
import requests.FullScreenAdRequest;
import requests.InterstitialAdRequest;
import requests.NativeAdRequest;

@RunWith(RobolectricTestRunner.class)
public class GdtAdLoadTest {
    /**
     * The application context is the default for requestLoad; full-screen tests load with an
     * Activity instead.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    private final GdtHost loadListener = new GdtHost();
    private final GdtHost adListener = new GdtHost();

    @Before
    public void setUp() {
        // With this pairing, the 8107 outcome lists adListener under 8303, and the ad's events
        // reach adListener.
        loadListener.adListener = adListener;
        // The win log reads this price: 12.0 appears as "win 12".
        adListener.price = 12.0;
    }

    /** The host's load request: 8241 with the Context and the slot, which starts the load. */
    private void requestLoad(AdLoadParams request, String posId, boolean express) {
        requestLoad(request, posId, express, context);
    }

    private void requestLoad(AdLoadParams request, String posId, boolean express, Context context) {
        // An empty position id makes the load fail, as loadWithNoAdReportsCodeAndMessage shows.
        request.call(8241, GdtHost.values(8009, context, 8424, GdtHost.values(
                AdSlotConfig.KEY_SLOT_ID, "slot-1", AdSlotConfig.KEY_POS_ID, posId,
                AdSlotConfig.KEY_EXPRESS, express, AdSlotConfig.KEY_LISTENER, loadListener)), Void.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A self-render load with the given Context; gives the ad the host was handed (8128). */
    private Bridge load(AdLoadParams request, Context context) {
        requestLoad(request, "pos-4", false, context);
        idle();
        return (Bridge) adListener.last(8128).get(8035);
    }

    /** The host's show (6083) over activity; gives the placeholder laid over its content. */
    private static ViewGroup show(Bridge ad, Activity activity) {
        // The child count before the show marks where a new child lands. With 1 child before and 2
        // after, getChildAt(1) is the overlay; no new child gives null.
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        ad.call(6083, GdtHost.values(20033, activity), Void.class);
        idle();
        return content.getChildCount() > before ? (ViewGroup) content.getChildAt(before) : null;
    }

    @Test
    public void expressAdLoadsRendersBidsAndIsDestroyed() {
        requestLoad(new AdLoadParams(), "pos-1", true);
        idle();

        // Exact order: 8136, then the 8127 query, then 8107.
        assertEquals(Arrays.asList(8136, 8127, 8107), loadListener.codes());
        assertEquals(Collections.singletonList(adListener), loadListener.last(8107).get(8303));
        Bridge ad = (Bridge) adListener.last(8128).get(8035);
        // Show with null values must lead to 8133 on adListener, and 6081 then returns the
        // NativeExpressADView with children.
        ad.call(6083, null, Void.class);
        idle();
        assertNotNull(adListener.last(8133));
        NativeExpressADView view = (NativeExpressADView) ad.call(6081, null, View.class);
        assertTrue(view.getChildCount() > 0);

        // The loss line shows reason 1, taken from bidding_lose_reason in the 8006 map, with 0 and
        // null in its other fields.
        ad.call(8142, null, Void.class);
        ad.call(8144, GdtHost.values(8006, Collections.singletonMap("bidding_lose_reason", 1)), Void.class);
        assertTrue(logged("win 12"));
        assertTrue(logged("loss 0, reason 1, adn null"));

        // After 8109 and an idle, the view is emptied and ExpressAdLoader.adCache no longer maps
        // it; 8120 already answers TRUE before the idle.
        ad.call(8109, null, Void.class);
        assertEquals(Boolean.TRUE, ad.call(8120, null, Boolean.class));
        idle();
        assertEquals(0, view.getChildCount());
        assertNull(ExpressAdLoader.adCache.get(view));
    }

    @Test
    public void nativeAdReportsExposureClickAndClose() {
        requestLoad(new NativeAdRequest(), "pos-2", true);
        idle();

        Bridge ad = (Bridge) adListener.last(8128).get(8035);
        assertEquals(Collections.singletonList(adListener), loadListener.last(8107).get(8303));
        ViewGroup view = (ViewGroup) ad.call(6081, null, View.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attached and idled before its first two children are clicked; the event list must then
        // be exactly 8128, 1008, 1009, 1014.
        activity.setContentView(view);
        idle();
        view.getChildAt(0).performClick();
        view.getChildAt(1).performClick();

        assertEquals(Arrays.asList(8128, 1008, 1009, 1014), adListener.codes());
    }

    @Test
    public void selfRenderAdBoundByTheHostReportsExposureAndClick() {
        requestLoad(new AdLoadParams(), "pos-3", false);
        idle();

        Bridge ad = (Bridge) adListener.last(8128).get(8035);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View button = new View(activity);
        container.addView(button);
        activity.setContentView(container);
        // Binding passes the container (8067) and the clickable views (8069), with no activity
        // under 20033.
        ad.call(8159, GdtHost.values(8067, container, 8069, Collections.singletonList(button)), Void.class);
        idle();
        button.performClick();

        assertEquals(Arrays.asList(8128, 1008, 1009), adListener.codes());
    }

    @Test
    public void selfRenderAdAnswersWinLossAndDestroy() {
        Bridge ad = load(new AdLoadParams(), context);

        ad.call(8142, null, Void.class);
        ad.call(8144, GdtHost.values(8006, Collections.singletonMap("bidding_lose_reason", 1)), Void.class);
        ad.call(8109, null, Void.class);

        assertTrue(logged("win 12"));
        assertTrue(logged("loss 0, reason 1, adn null"));
        assertEquals(Boolean.TRUE, ad.call(8120, null, Boolean.class));
    }

    @Test
    public void interstitialAndFullScreenAdsShowCloseBidAndAreDestroyed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both request types run the same checks. Logs and adListener are cleared per type, while
        // loadListener keeps everything.
        for (Supplier<AdLoadParams> request : Arrays.<Supplier<AdLoadParams>>asList(InterstitialAdRequest::new, FullScreenAdRequest::new)) {
            ShadowLog.clear();
            adListener.messages.clear();
            Bridge ad = load(request.get(), activity);
            // 8121 answers 2 for a loaded ad and 4 once it is destroyed.
            assertEquals(Integer.valueOf(2), ad.call(8121, null, Integer.class));
            ViewGroup placeholder = show(ad, activity);
            placeholder.getChildAt(0).performClick();
            placeholder.getChildAt(1).performClick();
            ad.call(8142, null, Void.class);
            ad.call(8144, GdtHost.values(8006, Collections.singletonMap("bidding_lose_reason", 1)), Void.class);

            // The exact list ends with 8143, after the events from the two clicks.
            assertEquals(Arrays.asList(8128, 1008, 1009, 1014, 8143), adListener.codes());
            assertTrue(logged("win 12"));
            assertTrue(logged("loss 0, reason 1, adn null"));

            // A second load is destroyed at once; showing it adds no overlay, so show returns
            // null.
            Bridge destroyed = load(request.get(), activity);
            destroyed.call(8109, null, Void.class);
            assertEquals(Boolean.TRUE, destroyed.call(8120, null, Boolean.class));
            assertEquals(Integer.valueOf(4), destroyed.call(8121, null, Integer.class));
            assertNull(show(destroyed, activity));
        }
    }

    @Test
    public void rewardVideoShowsRewardsAndClosesOnlyOncePerLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoAdRequest request = new RewardVideoAdRequest();
        // A show before any load sends nothing to the load listener.
        request.call(6083, GdtHost.values(20033, activity), Void.class);
        assertTrue(loadListener.messages.isEmpty());

        Bridge ad = load(request, activity);
        ViewGroup placeholder = show(ad, activity);
        placeholder.getChildAt(0).performClick();
        placeholder.getChildAt(1).performClick();

        assertEquals(Arrays.asList(8128, 8113, 1008, 1009, 8145, 8146, 8118), adListener.codes());
        // The second show adds no overlay and the count stays at 7, so each loaded reward video
        // shows and reports only once.
        assertNull(show(ad, activity));
        assertEquals(7, adListener.messages.size());
    }

    @Test
    public void loadWithNoAdReportsCodeAndMessage() {
        // An empty position id gives 8108 with 5004 under 8014 and "no fill" under 8015, and sends
        // nothing to adListener.
        requestLoad(new AdLoadParams(), "", true);
        idle();

        SparseArray failure = loadListener.last(8108);
        assertEquals(5004, failure.get(8014));
        assertEquals("no fill", failure.get(8015));
        assertTrue(adListener.messages.isEmpty());
    }

    @Test
    public void lossWithoutReasonSendsNoNotice() {
        requestLoad(new AdLoadParams(), "pos-1", true);
        idle();
        Bridge ad = (Bridge) adListener.last(8128).get(8035);

        // A String reason in place of the number 1 produces no line starting with "loss".
        ad.call(8144, GdtHost.values(8006, Collections.singletonMap("bidding_lose_reason", "none")), Void.class);

        assertTrue(!logged("loss"));
    }

    @Test
    public void biddingTokenRequestHandsTheLoaderBackWithoutLoading() {
        AdLoadParams request = new AdLoadParams();
        // With bidding_token "true" in the extra map and no slot or position id, the request
        // object itself comes back under 8043 of 8138.
        request.call(8241, GdtHost.values(8009, context, 8424, GdtHost.values(
                AdSlotConfig.KEY_EXTRA_MAP, Collections.singletonMap("bidding_token", "true"),
                AdSlotConfig.KEY_LISTENER, loadListener)), Void.class);

        assertSame(request, loadListener.last(8138).get(8043));
    }

    /**
     * Matches by prefix, so "loss" matches any loss line, and "win 12" also matches longer text
     * that starts with it.
     */
    private static boolean logged(String text) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("GDT");
        for (ShadowLog.LogItem item : items) {
            if (item.msg.startsWith(text)) {
                return true;
            }
        }
        return false;
    }
}
