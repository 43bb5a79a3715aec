/*
 * Holds namespace handlers and turns a page message into a JsInvocation; subclasses decide how
 * answers and events reach the page.
 */
package jsbridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app side of JsBridge2: handlers by namespace, the default handler for calls without one,
 * and the way answers go back to the page.
 */
public abstract class JsBridge {
    public final Map<String, JsHandler> handlers = new HashMap<>();
    public JsHandler defaultHandler;
    public String defaultNamespace = "host";
    public Object host;

    /**
     * A page message {"type": "call", "callbackId": id, "func": name, "namespace": ns,
     * "params": {...}}; a message of another type gets code -1.
     */
    public static JsInvocation parseInvocation(JsBridge bridge, JSONObject json) {
        JsInvocation invocation = new JsInvocation();
        // E.g. {"type":"call","func":"getInfo","callbackId":"7"} gives code 1, functionName
        // getInfo, callbackId 7, an empty namespace and null params.
        invocation.code = "call".equals(json.optString("type")) ? 1 : -1;
        invocation.functionName = json.optString("func");
        invocation.callbackId = json.optString("callbackId");
        invocation.namespace = json.optString("namespace");
        // Params that are missing or not an object give null, so handlers must accept null params.
        invocation.params = json.optJSONObject("params");
        return invocation;
    }

    public abstract void sendResponse(String json, JsInvocation invocation);

    /**
     * Sends an event the page did not ask for, with its data.
     */
    public abstract void notifyJs(Object data, String event);
}
