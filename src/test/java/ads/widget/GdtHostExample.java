/*
 * Drives one host session end to end under Robolectric and prints what the adapter sends to each
 * listener. The listeners chain: the load listener answers 8127 with adListener, so the new ad
 * reports to that listener, which answers the price query with 12.0. The express ad is taken from
 * that listener's last 8128 message, then shown, sent bidding_lose_reason and destroyed. The
 * listener is then swapped and the same load path runs a reward video on a real Activity, whose
 * view is clicked to close it.
 */
package ads.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adconfig.AdConfig;
import adload.AdLoader;
import app.icons.AdSlotConfig;
import requests.AdLoadParams;
import requests.RewardVideoAdRequest;

/**
 * Example: the mediation host's part against the GDT adapter (an express ad, then a reward video),
 * printing every event the adapter reports. Run it with ./build.sh -o test -Dtest=GdtHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class GdtHostExample {
    @Test
    public void run() {
        Context context = ApplicationProvider.getApplicationContext();
        GdtHost initListener = new PrintingHost("init");
        GdtHost loadListener = new PrintingHost("load");
        GdtHost adListener = new PrintingHost("ad");
        // Set before the load so that the 8127 query made during it returns this listener, which
        // then receives the ad.
        loadListener.adListener = adListener;
        adListener.price = 12.0;

        AdLoader adapter = new AdLoader();
        adapter.call(8240, GdtHost.values(8009, context, 8424, GdtHost.values(
                AdConfig.KEY_APP_ID, "example-app", AdConfig.KEY_INIT_CALLBACK, initListener)), Void.class);
        // Runs what the start call queued on the main looper before the load begins.
        idle();

        AdLoadParams request = new AdLoadParams();
        request.call(8241, GdtHost.values(8009, context, 8424, GdtHost.values(
                AdSlotConfig.KEY_SLOT_ID, "example-slot", AdSlotConfig.KEY_POS_ID, "example-pos",
                AdSlotConfig.KEY_EXPRESS, true, AdSlotConfig.KEY_LISTENER, loadListener)), Void.class);
        idle();

        // The ad arrives under key 8035 of the newest 8128 message sent to its listener; if none
        // came, last returns null and this line throws.
        Bridge ad = (Bridge) adListener.last(8128).get(8035);
        ad.call(6083, null, Void.class);
        idle();
        View view = (View) ad.call(6081, null, View.class);
        System.out.println("host: got view " + view.getClass().getSimpleName());
        ad.call(8142, null, Void.class);
        ad.call(8144, GdtHost.values(8006, Collections.singletonMap("bidding_lose_reason", 1)), Void.class);
        ad.call(8109, null, Void.class);
        idle();
        System.out.println("host: destroyed = " + ad.call(8120, null, Boolean.class));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GdtHost rewardListener = new PrintingHost("reward");
        // Changing the load listener's answer sends the reward ad's messages to rewardListener
        // instead of the express ad's listener.
        loadListener.adListener = rewardListener;
        rewardListener.price = 12.0;
        RewardVideoAdRequest rewardRequest = new RewardVideoAdRequest();
        rewardRequest.call(8241, GdtHost.values(8009, activity, 8424, GdtHost.values(
                AdSlotConfig.KEY_SLOT_ID, "example-reward-slot", AdSlotConfig.KEY_POS_ID, "example-reward-pos",
                AdSlotConfig.KEY_LISTENER, loadListener)), Void.class);
        idle();
        Bridge reward = (Bridge) rewardListener.last(8128).get(8035);
        System.out.println("host: reward ready = " + reward.call(8121, null, Integer.class));
        reward.call(6083, GdtHost.values(20033, activity), Void.class);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("host: closing the reward video");
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        reward.call(8142, null, Void.class);
        reward.call(8109, null, Void.class);
        System.out.println("host: reward destroyed = " + reward.call(8120, null, Boolean.class));
    }

    private static void idle() {
        // Runs every task queued on the main looper, so work the adapter posts there reaches the
        // listeners before the next step reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints each message the adapter sends to this listener. */
    private static final class PrintingHost extends GdtHost {
        private final String name;

        PrintingHost(String name) {
            this.name = name;
        }

        @Override
        public Object apply(Object message) {
            SparseArray values = (SparseArray) message;
            // The line starts with the listener's name and the code under -99999987; the loop
            // appends every other entry except -99999985.
            StringBuilder line = new StringBuilder(name).append(" <- ").append(values.get(-99999987));
            for (int i = 0; i < values.size(); i++) {
                if (values.keyAt(i) != -99999987 && values.keyAt(i) != -99999985) {
                    line.append(' ').append(values.keyAt(i)).append('=').append(values.valueAt(i));
                }
            }
            System.out.println(line);
            // Printing is only added on top, and the recorded answer still comes from the base
            // class.
            return super.apply(message);
        }
    }
}
