/*
 * Bundles what one script interface registration needs. Every field is fixed at construction
 * except url, which stays null until set.
 */
package app.webview;

/**
 * A JavaScript interface registered on a ViewHelper under a name, and the url of the page that
 * was last loaded with it.
 */
public final class PageRequest {
    public final Object payload;
    public final String name;
    public final Object requestHandler;
    public final ViewHelper helper;
    public String url;

    public PageRequest(Object payload, String name, Object requestHandler, ViewHelper helper) {
        this.payload = payload;
        this.name = name;
        this.requestHandler = requestHandler;
        this.helper = helper;
    }
}
