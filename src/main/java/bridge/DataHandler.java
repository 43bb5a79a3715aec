/*
 * Base of page functions that reply later: handle starts the work, and respond sends the reply
 * through the stored bridge for the stored call.
 */
package bridge;

import app.ui.listeners.FragmentViewComponentBuilder;
import jsbridge.JsBridge;
import jsbridge.JsInvocation;

/**
 * A page function that answers later through respond(); the table sets the bridge and the call
 * before handle runs.
 */
public abstract class DataHandler {
    public JsBridge bridge;
    public JsInvocation invocation;

    public abstract void handle(Object params, FragmentViewComponentBuilder context) throws Exception;

    public void respond(Object result) {
        // A null result is sent as "{}"; anything else is sent as its toString text.
        bridge.sendResponse(result == null ? "{}" : result.toString(), invocation);
    }
}
