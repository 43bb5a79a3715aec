/*
 * Formats an exception as the JSON error answer sent to the page.
 */
package json;

import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.JsException;

/**
 * JSON answers for failed bridge calls.
 */
public final class JsonErrors {
    private JsonErrors() {
    }

    /**
     * {"code": c, "message": m}: a JsException gives its own code, any other exception -1.
     */
    public static String toJson(Exception e) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", e instanceof JsException ? ((JsException) e).code : -1);
            // A null message leaves the key out, since JSONObject.put removes a key given null;
            // JsException(404, "gone") gives {"code":404,"message":"gone"}.
            json.put("message", e.getMessage());
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
