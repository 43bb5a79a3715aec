/*
 * Block operations that a ByteBuffering delegates to; both return the output bytes.
 */
package cipher;

/**
 * The block engine behind a ByteBuffering.
 */
public interface CipherEngine {
    byte[] processBlock(byte[] block);

    byte[] processInput(byte[] buffer, int length);
}
