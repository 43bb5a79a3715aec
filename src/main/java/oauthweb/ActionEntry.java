/*
 * An immutable pairing of an action type with the web view it acts on.
 */
package oauthweb;

/**
 * One entry of the OAuth page's action table: the kind of work and the page it acts on.
 */
public final class ActionEntry {
    public final int type;
    public final OauthWebView webView;

    public ActionEntry(int type, OauthWebView webView) {
        this.type = type;
        this.webView = webView;
    }
}
