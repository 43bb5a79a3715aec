/*
 * A Runnable bound to one action table entry and a kind; running it only writes an info log line
 * with the entry's type and the kind.
 */
package oauthweb;

import android.util.Log;

/**
 * Background work of the action types 2 (kind 0) and 3 (kind 1). This build has no such work;
 * the run is only logged.
 */
public final class ActionCallback implements Runnable {
    public final ActionEntry entry;
    public final int kind;

    public ActionCallback(ActionEntry entry, int kind) {
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.i("OauthWebView", "action " + entry.type + " ran in the background, kind " + kind);
    }
}
