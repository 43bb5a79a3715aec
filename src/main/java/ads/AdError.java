/*
 * All four values are fixed at construction; the messages are untyped Objects and may be null,
 * since nothing checks them.
 */
package ads;

/**
 * A failed ad load as the preview reports it: the mediation code and message, and those of the
 * third-party network underneath.
 */
public final class AdError {
    public final int code;
    public final Object message;
    public final int thirdCode;
    public final Object thirdMessage;

    public AdError(int code, Object message, int thirdCode, Object thirdMessage) {
        this.code = code;
        this.message = message;
        this.thirdCode = thirdCode;
        this.thirdMessage = thirdMessage;
    }
}
