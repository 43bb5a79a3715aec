/*
 * Carries a numeric code that JsonErrors.toJson puts in the error answer.
 */
package jsbridge;

/**
 * An error answered to the page: its code and message.
 */
public final class JsException extends Exception {
    public final int code;

    public JsException(int code, String message) {
        super(message);
        this.code = code;
    }
}
