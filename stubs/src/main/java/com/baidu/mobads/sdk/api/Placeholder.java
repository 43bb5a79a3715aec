// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Shared pieces of the stand-in: the main-looper post, the placeholder view and the no-fill error.
 */
final class Placeholder {
    static final int NO_FILL_CODE = 3040001;

    static final String NO_FILL_MESSAGE = "no fill";

    private Placeholder() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * A plain word on a solid colour; this is the whole placeholder ad.
     */
    static TextView view(Context context, String word) {
        TextView textView = new TextView(context);
        textView.setText(word);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.GRAY);
        return textView;
    }

    /**
     * The win or loss notice is accepted at once; the listener hears it on the main looper.
     */
    static void reportBidding(BiddingListener listener, LinkedHashMap<String, Object> info) {
        if (listener != null) {
            HashMap<String, Object> copy = info != null ? new HashMap<>(info) : new HashMap<>();
            post(() -> listener.onBiddingResult(true, "", copy));
        }
    }
}
