/*
 * Turns interaction notifications into host calls: each notify method picks an event code, and
 * send packs it into a SparseArray through BridgeUtils.putHeader and applies callback.
 */
package adapter;

import android.util.SparseArray;

import java.util.function.Function;

import util.BridgeUtils;

/**
 * The interaction side of a loaded custom-adapter ad: its events go to callback with the codes
 * AdAdapter's own GDT listener branches use (1008 exposure, 1009 click, 1014 close, 60005 video
 * complete).
 */
public class AdInteraction {
    public Function callback;

    public final void notifyClick() {
        send(1009);
    }

    public final void notifyClose() {
        send(1014);
    }

    public final void notifyShow() {
        send(1008);
    }

    public final void notifyVideoComplete() {
        send(60005);
    }

    /**
     * Without a callback the event is dropped; each event gets a new array, never one shared
     * between calls.
     */
    final void send(int code) {
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            BridgeUtils.putHeader(code, sparseArray, -99999987, -99999985, Void.class);
            callback.apply(sparseArray);
        }
    }
}
