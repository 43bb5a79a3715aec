/*
 * Tells the caller whether to send an answer now and, if so, the JSON text.
 */
package jsbridge;

/**
 * A handler's answer: the JSON text sent back, or no answer when shouldRespond is false.
 */
public final class JsResult {
    public final boolean shouldRespond;
    public final String response;

    public JsResult(boolean shouldRespond, String response) {
        this.shouldRespond = shouldRespond;
        this.response = response;
    }
}
