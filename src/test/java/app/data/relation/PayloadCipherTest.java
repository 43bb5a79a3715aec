/*
 * Round-trips text through encryptPayload and decryptPayload. Sealed text starts with '3', its
 * characters from 49 on differ from the plain text, and decryption gives the text back.
 * encryptMessageJson puts the sealed object text under message with cypher 3. A changed second
 * character yields different text, a replaced or missing body yields null, and input too short to
 * parse comes back as given.
 */
package app.data.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayloadCipherTest {
    @Test
    public void payloadRoundTripsAndTheMessageJsonCarriesCypher3() throws Exception {
        String sealed = MediationUtilsKt.encryptPayload("{\"rit\":\"123\"}");
        assertEquals('3', sealed.charAt(0));
        assertNotEquals("{\"rit\":\"123\"}", sealed.substring(49));
        assertEquals("{\"rit\":\"123\"}", MediationUtilsKt.decryptPayload(sealed));

        JSONObject message = MediationUtilsKt.encryptMessageJson(new JSONObject().put("a", 1));
        assertEquals(3, message.getInt("cypher"));
        assertEquals("{\"a\":1}", MediationUtilsKt.decryptPayload(message.getString("message")));
    }

    @Test
    public void wrongKeyOrTamperedBodyFailsAndShortInputComesBackUnchanged() {
        String sealed = MediationUtilsKt.encryptPayload("hello payload");
        // Swaps the second character between 'a' and 'b', so it always differs from the one in the
        // sealed text.
        String otherKey = sealed.charAt(0) + (sealed.charAt(1) == 'a' ? "b" : "a") + sealed.substring(2);
        assertNotEquals("hello payload", MediationUtilsKt.decryptPayload(otherKey));
        assertNull(MediationUtilsKt.decryptPayload(sealed.substring(0, 49) + "AAAA"));
        assertNull(MediationUtilsKt.decryptPayload(sealed.substring(0, 49)));
        assertEquals("3short", MediationUtilsKt.decryptPayload("3short"));
    }
}
