/*
 * Tests three pieces: the AdAdapter wrapped around a JsonConverter, the AdAdapter cipher built
 * with (13, 0) after the KeyParams statics are set, and XxHash32Algorithm on exactly one stripe.
 * The static ConfigStore.debugLog switches the JSON checks from lenient to throwing.
 */
package adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.ConfigStore;
import app.hashing.XxHash32Algorithm;
import crypto.KeyCache;
import json.JsonConverter;
import keys.KeyParams;

@RunWith(RobolectricTestRunner.class)
public class AdAdapterCodecTest {
    /** Stands for the app's own converter behind kind 16: it names what it was asked. */
    static final class NamingConverter implements JsonConverter {
        @Override
        public Object parseJson(String json, Type type) {
            return "parsed " + json;
        }

        @Override
        public String toJson(Object value) {
            return String.valueOf(value);
        }
    }

    @After
    public void tearDown() {
        // Both are static, so a value one test sets would otherwise still be present in the next.
        ConfigStore.debugLog = false;
        KeyCache.key = null;
    }

    @Test
    public void theJsonConverterParsesAnObjectAndRefusesAListInDebugMode() throws Exception {
        AdAdapter converter = new AdAdapter(new NamingConverter(), 16);
        // A JSONObject target is parsed by the adapter itself, because NamingConverter only
        // returns Strings. String targets go to the converter, hence the "parsed " prefix.
        assertEquals(1, ((JSONObject) converter.parseJson("{\"a\":1}", JSONObject.class)).getInt("a"));
        assertEquals("parsed {\"b\":2}", converter.parseJson("{\"b\":2}", String.class));
        assertEquals("parsed [1]", converter.parseJson("[1]", String.class));
        // NamingConverter would give "null" for null, so "{}" comes from the adapter before the
        // converter is reached.
        assertEquals("{}", converter.toJson(null));

        ConfigStore.debugLog = true;
        // With debugLog on, a JSON array is refused both ways with IllegalArgumentException; the
        // same "[1]" passed above while it was off.
        assertThrows(IllegalArgumentException.class, () -> converter.parseJson("[1]", String.class));
        assertThrows(IllegalArgumentException.class, () -> converter.toJson(new JSONArray("[1]")));
        // Built with kind 3, the adapter gives null for a JSONObject parse.
        assertNull(new AdAdapter(new NamingConverter(), 3).parseJson("{}", JSONObject.class));
    }

    @Test
    public void chaCha20RoundTripsWithARandomNonceAndRejectsShortInput() throws Exception {
        KeyParams.base = "7";
        KeyParams.exponent = "1001";
        KeyParams.modulus = "115792089237316195423570985008687907853269984665640564039457584007913129639747";
        AdAdapter cipher = new AdAdapter(13, 0);
        byte[] data = "tree backup 2026".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = cipher.transform(data);
        // Sealing adds 12 bytes, so the 16-byte input comes back as 28 bytes, and sealing the same
        // input twice gives different bytes.
        assertEquals(data.length + 12, sealed.length);
        assertTrue(!Arrays.equals(sealed, cipher.transform(data)));
        assertArrayEquals(data, cipher.decrypt(sealed));
        // 12 bytes is the shortest input that decrypts, giving an empty array; 11 bytes throws
        // GeneralSecurityException.
        assertEquals(0, cipher.decrypt(Arrays.copyOf(sealed, 12)).length);
        assertThrows(GeneralSecurityException.class, () -> cipher.decrypt(new byte[11]));
    }

    @Test
    public void xxHash32OfOneWholeStripeUsesTheStripe() {
        byte[] data = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        // The 16 ASCII bytes fill exactly one 16-byte xxHash32 stripe, so the four-accumulator
        // stripe loop runs instead of only the short-input path.
        assertEquals(0xc2c45b69L, new XxHash32Algorithm(0).hash(data, 16).words[0]);
    }
}
