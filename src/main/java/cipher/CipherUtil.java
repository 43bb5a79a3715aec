/*
 * Holds one shared SecureRandom and a leading-zero trim for blocks.
 */
package cipher;

import java.security.SecureRandom;

/**
 * Shared random source and block conversion of the buffered engine.
 */
public final class CipherUtil {
    public static final SecureRandom RANDOM = new SecureRandom();

    private CipherUtil() {
    }

    /**
     * Padding type 0 leaves the block as it is; any other type drops leading zero bytes.
     */
    public static byte[] convert(byte[] block, int paddingType) {
        if (paddingType == 0) {
            // Type 0 returns the same array, not a copy.
            return block;
        }
        int start = 0;
        // Stops one byte short of the end, so {0,0,5,7} becomes {5,7} and {0,0,0} keeps one zero;
        // an empty block gives a new empty array.
        while (start < block.length - 1 && block[start] == 0) {
            start++;
        }
        byte[] out = new byte[block.length - start];
        System.arraycopy(block, start, out, 0, out.length);
        return out;
    }
}
