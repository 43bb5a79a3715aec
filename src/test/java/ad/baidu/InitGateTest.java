/*
 * Checks the init object directly. The init helper builds the 8240 request with an Activity under
 * 8009 and a config under 8424, which holds the app id at key 3 and a HostRecorder as init
 * callback; it then returns the gate for queries. The callback sequence is asserted exactly, so a
 * success must send 8266 then 8122 and nothing more.
 */
package ad.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import adconfig.AdConfig;
import app.icons.ApiResult;

/**
 * Job 1 from the host's side: the init object of factory code 10000 starts the Baidu SDK (8240)
 * and answers the version queries.
 */
@RunWith(RobolectricTestRunner.class)
public class InitGateTest {
    private InitGate init(String appId, HostRecorder initCallback) {
        InitGate gate = new InitGate();
        SparseArray config = new SparseArray();
        config.put(3, appId);
        config.put(AdConfig.KEY_INIT_CALLBACK, initCallback);
        SparseArray request = new SparseArray();
        request.put(8009, Robolectric.buildActivity(Activity.class).get());
        request.put(8424, config);
        gate.applyFunction(8240, request, Void.class);
        return gate;
    }

    @Test
    public void initReportsReadyOnceOrFailsWith80000() {
        HostRecorder initCallback = new HostRecorder();
        InitGate gate = init("app1", initCallback);
        assertEquals(List.of(8266, 8122), initCallback.codes());
        // 8122 carries the gate itself under 8021, and its initialized flag is already set.
        assertSame(gate, initCallback.last(8122).get(8021));
        assertTrue(gate.initialized);
        assertEquals("9.423.3", gate.applyFunction(8101, new SparseArray(), String.class));
        assertNotNull(gate.applyFunction(8104, new SparseArray(), String.class));

        HostRecorder failCallback = new HostRecorder();
        // An empty app id still sends 8266 first, then 8123 in place of 8122, with an ApiResult of
        // code 80000 under 8022.
        init("", failCallback);
        assertEquals(List.of(8266, 8123), failCallback.codes());
        assertEquals(80000, ((ApiResult) failCallback.last(8123).get(8022)).code());
    }
}
