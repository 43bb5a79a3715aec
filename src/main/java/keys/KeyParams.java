/*
 * KeyCache reads these three strings once, on its first getKey call, as decimal BigIntegers.
 */
package keys;

/**
 * Decimal base, exponent and modulus the stream cipher key is computed from. The values are not
 * part of these sources; whoever uses the cipher sets them first.
 */
public final class KeyParams {
    public static String base;
    public static String exponent;
    public static String modulus;

    private KeyParams() {
    }
}
