/*
 * Runs the host side against the Baidu adapter end to end, printing instead of asserting. Requests
 * go in as Values, a ValueSet over one SparseArray. Every listener is a Printer, which prints each
 * message and hands out a child Printer when asked 8127 for an ad callback. Ads are picked up from
 * the static Printer.announced, so each load must be followed by a main-looper idle before it is
 * read, and every later announcement replaces it.
 */
package ad.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.function.Function;

import adconfig.AdConfig;
import app.icons.AdSlotConfig;
import mediation.base.MediationAdapterBase;

/**
 * Example: the mediation host's part against the Baidu adapter, and no more. It starts the SDK
 * (10000, 8240), loads a feed ad (20001, 8241), binds it (8159), reports a win and a loss (8142,
 * 8144), loads and shows a reward video (20006) and an interstitial (20003) and prints every
 * event the adapter reports.
 * Run: ./build.sh -o test -Dtest=BaiduHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduHostExample {
    /** The host's values for one call. */
    static final class Values implements ValueSet {
        final SparseArray<Object> values = new SparseArray<>();

        /**
         * Returns this, so a whole request can be built in one chained expression.
         */
        Values put(int key, Object value) {
            values.put(key, value);
            return this;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            // A missing key and a value of another type both give null, since isInstance is false
            // for null.
            Object value = values.get(key);
            return type.isInstance(value) ? type.cast(value) : null;
        }

        @Override
        public SparseArray<Object> sparseArray() {
            // Returns the live array, not a copy.
            return values;
        }
    }

    /** A host listener that prints what it is told; asked for an ad callback (8127) it gives one. */
    static final class Printer implements Function, Bridge {
        /** The last ad an adapter announced (8128, key 8035). */
        static Bridge announced;

        final String name;

        Printer(String name) {
            this.name = name;
        }

        @Override
        public Object apply(Object message) {
            SparseArray values = (SparseArray) message;
            StringBuilder text = new StringBuilder(name).append(" <- ").append(values.get(-99999987)).append(" {");
            for (int i = 0; i < values.size(); i++) {
                // Only keys above -99999980 are listed, so -99999987, already printed as the code,
                // is left out.
                if (values.keyAt(i) > -99999980) {
                    text.append(' ').append(values.keyAt(i)).append('=').append(values.valueAt(i));
                }
            }
            System.out.println(text.append(" }"));
            // Each 8128 overwrites announced, so it holds the ad from the latest announcement.
            if (Integer.valueOf(8128).equals(values.get(-99999987))) {
                announced = (Bridge) values.get(8035);
            }
            // A new Printer named after this one, such as "feed/ad", prints the ad's later events
            // under that name; every other message gets null.
            return Integer.valueOf(8127).equals(values.get(-99999987)) ? new Printer(name + "/ad") : null;
        }

        @Override
        public <T> T call(int id, ValueSet values, Class<T> type) {
            return null;
        }

        @Override
        public ValueSet values() {
            return null;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hostPart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bridge factory = new AdObjectFactory();

        // Factory code 10000 gives the init object; 8240 starts the SDK with the activity under
        // 8009 and the config under 8424, which holds the app id at key 3 and the init callback.
        Bridge init = factory.call(10000, new Values(), Bridge.class);
        Values config = new Values().put(3, "example_app").put(AdConfig.KEY_INIT_CALLBACK, new Printer("init"));
        init.call(8240, new Values().put(8009, activity).put(8424, config), Void.class);
        // The answers to 8101 and 8104 are printed as returned; a null prints as "null".
        System.out.println("8101 -> " + init.call(8101, new Values(), String.class));
        System.out.println("8104 -> " + init.call(8104, new Values(), String.class));

        Bridge feed = factory.call(20001, new Values(), Bridge.class);
        // Origin type 1, as in the feed tests. The Printer receives both the load outcome and the
        // 8127 query.
        Values slot = new Values().put(AdSlotConfig.KEY_SLOT_ID, "example_feed")
                .put(AdSlotConfig.KEY_ORIGIN_TYPE, 1).put(AdSlotConfig.KEY_LISTENER, new Printer("feed"));
        feed.call(8241, new Values().put(8009, activity).put(8424, slot), Void.class);
        // After this idle, Printer.announced holds the feed ad read just below.
        idle();

        // Win and loss come back from the SDK as log lines of the adapter.
        ShadowLog.stream = System.out;
        // With Robolectric's log already sent to standard output, the adapter's MEDIATION_LOG
        // lines print beside the Printer lines.
        MediationAdapterBase.logEnabled = true;
        Bridge ad = Printer.announced;
        // The host's view binder is a Bridge only.
        Bridge binder = new Bridge() {
            @Override
            public <T> T call(int id, ValueSet values, Class<T> type) {
                // Prints each id the adapter calls the binder with and answers null.
                System.out.println("binder <- " + id);
                return null;
            }

            @Override
            public ValueSet values() {
                return null;
            }
        };
        FrameLayout container = new FrameLayout(activity);
        View button = new View(activity);
        container.addView(button);
        ad.call(8159, new Values().put(20033, activity).put(8067, container)
                .put(8069, Collections.singletonList(button)).put(8071, binder), Void.class);
        // Attached after binding and idled before the click.
        activity.setContentView(container);
        idle();
        button.performClick();
        ad.call(8142, new Values().put(8006, new HashMap()), Void.class);
        ad.call(8144, new Values().put(8006, new HashMap()), Void.class);
        idle();

        Bridge reward = factory.call(20006, new Values(), Bridge.class);
        // Unlike the feed slot, the reward and interstitial slots carry no origin type.
        Values rewardSlot = new Values().put(AdSlotConfig.KEY_SLOT_ID, "example_reward")
                .put(AdSlotConfig.KEY_LISTENER, new Printer("reward"));
        reward.call(8241, new Values().put(8009, activity).put(8424, rewardSlot), Void.class);
        idle();
        // Read after the idle, announced is now the reward ad rather than the feed ad.
        Printer.announced.call(6083, new Values(), Void.class);
        idle();

        Bridge interstitial = factory.call(20003, new Values(), Bridge.class);
        Values interstitialSlot = new Values().put(AdSlotConfig.KEY_SLOT_ID, "example_interstitial")
                .put(AdSlotConfig.KEY_LISTENER, new Printer("interstitial"));
        interstitial.call(8241, new Values().put(8009, activity).put(8424, interstitialSlot), Void.class);
        idle();
        // The interstitial load has replaced announced before 6083 is sent.
        Printer.announced.call(6083, new Values(), Void.class);
        idle();
    }
}
