/*
 * Plain mutable state for buffered block processing; every field is public and starts at zero or
 * null.
 */
package cipher;

/**
 * Input collected for one block of the engine, with the engine's mode and padding type.
 */
public final class ByteBuffering {
    public int bufferOffset;
    public byte[] buffer;
    public int mode;
    public int paddingType;
    public CipherEngine engine;
}
