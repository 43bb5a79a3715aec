/*
 * Static helpers that build a default TLS context, take its socket factory and format one
 * multipart text field.
 */
package app.hashing;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS and multipart helpers of the test-tools uploads.
 */
public final class HttpsHelper {
    private HttpsHelper() {
    }

    /**
     * A TLS context with the platform's default key and trust managers.
     */
    public static SSLContext getSslConfig() throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers, null trust managers and a null random source make init fall back to
        // the installed defaults.
        context.init(null, null, null);
        return context;
    }

    public static SSLSocketFactory getSslSocketFactory(SSLContext context) {
        return context.getSocketFactory();
    }

    /**
     * The text part of a multipart body: its delimiter, headers and the message.
     */
    public static StringBuilder buildFormPart(String message, String boundary) {
        // Example: message hi and boundary b give "--b", CRLF, the msg disposition line, a blank
        // line, "hi" and CRLF. The closing "--b--" is left to the caller.
        return new StringBuilder("--").append(boundary)
                .append("\r\nContent-Disposition: form-data; name=\"msg\"\r\n\r\n")
                .append(message).append("\r\n");
    }
}
