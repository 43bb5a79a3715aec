/*
 * Tests ChaCha20.crypt through a helper that wraps the input in a ByteBuffer and writes into a new
 * buffer of the same length. Applying it twice with one nonce and key must restore the input,
 * while a key differing in one byte must not. Nonces and keys that are too short must be rejected.
 */
package chacha20;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

public class ChaCha20Test {
    private static byte[] crypt(byte[] nonce, byte[] key, byte[] data) {
        ByteBuffer out = ByteBuffer.allocate(data.length);
        ChaCha20.crypt(nonce, key, out, ByteBuffer.wrap(data));
        return out.array();
    }

    @Test
    public void cryptTwiceGivesTheInputBackAcrossPartialBlocks() {
        byte[] key = new byte[32];
        Arrays.fill(key, (byte) 7);
        byte[] nonce = new byte[12];
        nonce[0] = 1;
        // 130 bytes is two full 64-byte ChaCha20 blocks plus a 2-byte tail, so the partial last
        // block is covered.
        byte[] data = new byte[130];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        byte[] sealed = crypt(nonce, key, data);
        assertFalse(Arrays.equals(data, sealed));
        assertArrayEquals(data, crypt(nonce, key, sealed));

        byte[] otherKey = key.clone();
        // Only the last key byte changes, from 7 to 8, which is enough to change the whole
        // keystream.
        otherKey[31] = 8;
        assertFalse(Arrays.equals(data, crypt(nonce, otherKey, sealed)));
    }

    @Test
    public void rejectsAShortNonceOrKey() {
        byte[] data = new byte[4];
        assertThrows(IllegalArgumentException.class, () -> crypt(new byte[8], new byte[32], data));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> crypt(new byte[12], new byte[16], data));
    }
}
