/*
 * Keeps a per-slot flag of slots marked for deferred loading, and turns the host's lose reason
 * into a GDT loss code.
 */
package ads.widget;

import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import app.icons.AdSlotConfig;
import params.ParamReader;
import requests.AdLoadParams;

/**
 * Load-state and bidding helpers of the GDT loaders.
 */
public final class EcpmParser {
    /**
     * Keyed by slot id and touched only inside the class-locked methods.
     */
    private static final HashMap<String, Boolean> LOADING = new HashMap<>();

    private EcpmParser() {
    }

    /**
     * The host's lose reason as a GDT loss reason: a number or a numeric text. Anything else,
     * null included, gives -1 (no notice).
     */
    public static int parse(Object reason) {
        if (reason instanceof Number) {
            // A double such as 2.7 is truncated to 2.
            return ((Number) reason).intValue();
        }
        try {
            // Text is trimmed first, so " 3 " gives 3, while "abc" or "3.5" throws and gives -1.
            return reason != null ? Integer.parseInt(reason.toString().trim()) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The lose reason of the host's loss call (8144: a map at 8006), or -1 (no notice) without one.
     */
    public static int lossReason(SparseArray params) {
        Map map = (Map) ParamReader.readParam(params.get(8006), Map.class, null);
        // The reason is read from the map's bidding_lose_reason entry.
        return map != null ? parse(map.get("bidding_lose_reason")) : -1;
    }

    public static synchronized void setLoading(String slotId, boolean loading) {
        LOADING.put(slotId, loading);
    }

    /**
     * A marked slot whose load was asked for off the main thread is loaded on the main thread, and
     * its ad then moves its view calls to the right threads.
     */
    public static synchronized boolean isLoading(AdLoadParams request, AdSlotConfig slot) {
        // An unmarked slot, or a call already on the main thread, gives false.
        return Boolean.TRUE.equals(LOADING.get(slot.getSlotId())) && Looper.myLooper() != Looper.getMainLooper();
    }
}
