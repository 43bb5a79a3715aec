/*
 * Implemented per namespace, with FunctionTable as the name-based implementation.
 */
package jsbridge;

import app.ui.listeners.FragmentViewComponentBuilder;

/**
 * Answers the page's calls of one namespace. A null result means the function is not registered.
 */
public interface JsHandler {
    JsResult handle(JsInvocation invocation, FragmentViewComponentBuilder context) throws Exception;
}
