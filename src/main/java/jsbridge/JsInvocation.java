/*
 * Holds the fields that JsBridge.parseInvocation reads from one page message.
 */
package jsbridge;

import org.json.JSONObject;

/**
 * One call from the page. code is 1 for a call message and -1 for anything else.
 */
public final class JsInvocation {
    public int code;
    public String functionName;
    public String callbackId;
    public String namespace;
    public JSONObject params;

    @Override
    public String toString() {
        // The text includes params in full, so logging it logs the call's arguments.
        return "JsInvocation{code=" + code + ", namespace=" + namespace + ", functionName=" + functionName
                + ", callbackId=" + callbackId + ", params=" + params + "}";
    }
}
