/*
 * Checks the adapter's start call 8240 against a recording host listener. A start must send 8266,
 * 8270 and then 8122 with the loader itself under 8021, and then answer the three version queries.
 * With an empty app id the start instead ends in 8123, carrying a failed Result with code 80000,
 * and initialized stays false. A second start on the same loader then succeeds.
 */
package ads.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;

import androidx.test.core.app.ApplicationProvider;

import com.bykv.vk.openvk.api.proto.Result;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adconfig.AdConfig;
import adload.AdLoader;

@RunWith(RobolectricTestRunner.class)
public class GdtInitTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Shared by every start in a test, so codes() lists the messages of all of them in order.
     */
    private final GdtHost initListener = new GdtHost();

    /** The host's start call: 8240 with the Context and the init config. */
    private AdLoader start(AdLoader loader, String appId) {
        loader.call(8240, GdtHost.values(8009, context, 8424, GdtHost.values(
                AdConfig.KEY_APP_ID, appId, AdConfig.KEY_INIT_CALLBACK, initListener, 8411, "7.1.0")), Void.class);
        // Idling the main looper lets queued start work finish before the assertions read the
        // listener.
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }

    @Test
    public void initReportsReadyAndAnswersVersionQueries() {
        AdLoader loader = start(new AdLoader(), "app-1");

        assertEquals(Arrays.asList(8266, 8270, 8122), initListener.codes());
        assertSame(loader, initListener.last(8122).get(8021));
        assertEquals(1, initListener.last(8270).get(8557));
        assertEquals("4.662.1532.0", loader.call(8101, null, String.class));
        assertEquals("4.662.1532", loader.call(8104, null, String.class));
        assertEquals("7.1.0", loader.call(8105, null, String.class));
    }

    @Test
    public void failedStartReportsFailWithItsCodeAndRetriesOnTheNextStart() {
        AdLoader loader = start(new AdLoader(), "");

        assertEquals(Arrays.asList(8266, 8270, 8123), initListener.codes());
        SparseArray failure = initListener.last(8123);
        Result result = (Result) failure.get(8022);
        assertFalse(result.isSuccess());
        assertEquals(80000, result.code());
        assertEquals(80000, ((SparseArray) failure.get(-999902)).get(-999900));
        assertFalse(loader.initialized);

        // The same loader and listener are reused: the retry's messages are added to the list, and
        // last(8122) finds the new success.
        start(loader, "app-1");
        assertTrue(loader.initialized);
        assertSame(loader, initListener.last(8122).get(8021));
    }
}
