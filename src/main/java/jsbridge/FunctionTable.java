/*
 * Looks up the called function by name and answers according to its kind: an immediate JSON
 * answer, a handler that answers later, or null for an unknown name.
 */
package jsbridge;

import java.util.HashMap;
import java.util.Map;

import app.ui.listeners.FragmentViewComponentBuilder;
import bridge.DataFunction;
import bridge.DataHandler;
import converter.Converter;

/**
 * The handler of one namespace: page functions by name. DataFunction and Converter results are
 * answered at once; a DataHandler answers later itself.
 */
public final class FunctionTable implements JsHandler {
    public final JsBridge bridge;
    public final Map<String, Object> functions = new HashMap<>();

    public FunctionTable(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public JsResult handle(JsInvocation invocation, FragmentViewComponentBuilder context) throws Exception {
        // A missing name, or a value of another kind, falls through to null.
        Object function = functions.get(invocation.functionName);
        if (function instanceof DataFunction) {
            return answer(((DataFunction) function).handle(invocation.params, context));
        }
        if (function instanceof Converter) {
            return answer(((Converter) function).convert(invocation.params, context));
        }
        if (function instanceof DataHandler) {
            DataHandler handler = (DataHandler) function;
            // The handler keeps the bridge and the invocation so it can answer later.
            handler.bridge = bridge;
            handler.invocation = invocation;
            handler.handle(invocation.params, context);
            // shouldRespond false tells the caller that no answer is sent now.
            return new JsResult(false, null);
        }
        return null;
    }

    private static JsResult answer(Object result) {
        // A null result is answered as "{}"; otherwise toString is used, so a JSONObject gives its
        // JSON text.
        return new JsResult(true, result == null ? "{}" : result.toString());
    }
}
