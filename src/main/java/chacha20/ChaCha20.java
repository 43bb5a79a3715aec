/*
 * ChaCha20 stream cipher. For each 64-byte block it builds the 16-word state from the constant
 * words, the key, a block counter and the 12-byte nonce. It then runs 20 rounds, adds the input
 * state back, and XORs the little-endian keystream block into output through ArraysUtil.xor. The
 * same call both encrypts and decrypts.
 */
package chacha20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import util.ArraysUtil;

public final class ChaCha20 {
    public static final int[] CONSTANTS = toWords(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

    public static void crypt(byte[] nonce, byte[] key, ByteBuffer output, ByteBuffer input) {
        int len = input.remaining();
        // The loop runs blocks + 1 times, and the last pass handles the len % 64 leftover bytes.
        // For example, 130 bytes give blocks = 2 and passes of 64, 64 and 2 bytes, while a length
        // that is a multiple of 64 ends with a zero-byte pass.
        int blocks = len / 64;
        for (int j = 0; j <= blocks; j++) {
            // Block counters start at 32, so the first block uses 32 and the second 33. Output
            // only matches another implementation started at the same counter.
            int counter = j + 32;
            int[] nonceWords = toWords(nonce);
            int[] keyWords = toWords(key);
            // A nonce that does not yield exactly three words is rejected; for example, 8 bytes
            // report a 64-bit param.
            if (nonceWords.length != 3) {
                throw new IllegalArgumentException(String.format("need 96-bit param, but got a %d-bit param", nonceWords.length * 32));
            }
            // State layout: constants, 256-bit key, block counter, 96-bit nonce
            int[] in = new int[16];
            System.arraycopy(CONSTANTS, 0, in, 0, CONSTANTS.length);
            System.arraycopy(keyWords, 0, in, CONSTANTS.length, 8);
            in[12] = counter;
            System.arraycopy(nonceWords, 0, in, 13, nonceWords.length);
            int[] x = in.clone();
            // Ten iterations of four column rounds followed by four diagonal rounds make up the 20
            // rounds.
            for (int i = 0; i < 10; i++) {
                quarterRound(x, 0, 4, 8, 12);
                quarterRound(x, 1, 5, 9, 13);
                quarterRound(x, 2, 6, 10, 14);
                quarterRound(x, 3, 7, 11, 15);
                quarterRound(x, 0, 5, 10, 15);
                quarterRound(x, 1, 6, 11, 12);
                quarterRound(x, 2, 7, 8, 13);
                quarterRound(x, 3, 4, 9, 14);
            }
            // Adding back the input state wraps modulo 2^32 through int overflow.
            for (int i2 = 0; i2 < 16; i2++) {
                x[i2] = x[i2] + in[i2];
            }
            ByteBuffer buffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
            buffer.asIntBuffer().put(x, 0, 16);
            ArraysUtil.xor(output, input, buffer, j == blocks ? len % 64 : 64);
        }
    }

    /**
     * Updates four state words in place, using additions, XORs and left rotations by 16, 12, 8 and
     * 7 bits.
     */
    public static void quarterRound(int[] x, int a, int b, int c, int d) {
        x[a] = x[a] + x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 16);
        x[c] = x[c] + x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 12);
        x[a] = x[a] + x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 8);
        x[c] = x[c] + x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 7);
    }

    /**
     * Reads the bytes as little-endian 32-bit words, dropping trailing bytes beyond a multiple of
     * four, so 12 bytes give three words.
     */
    public static int[] toWords(byte[] input) {
        IntBuffer buffer = ByteBuffer.wrap(input).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] ret = new int[buffer.remaining()];
        buffer.get(ret);
        return ret;
    }
}
