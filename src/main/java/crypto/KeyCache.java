/*
 * Computes the cipher key once from KeyParams and returns the cached array after that.
 */
package crypto;

import java.math.BigInteger;

import keys.KeyParams;

/**
 * The stream cipher key, computed once from KeyParams.
 */
public final class KeyCache {
    public static byte[] key;

    private KeyCache() {
    }

    public static byte[] getKey() {
        if (key == null) {
            // E.g. 2^10 mod 1000 = 24 gives [24]; a result of 200 gives [0, -56], a sign byte
            // included.
            key = new BigInteger(KeyParams.base).modPow(new BigInteger(KeyParams.exponent), new BigInteger(KeyParams.modulus)).toByteArray();
        }
        return key;
    }
}
