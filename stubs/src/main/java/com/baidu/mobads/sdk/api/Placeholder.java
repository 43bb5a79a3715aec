// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Shared pieces of the stand-in: the main-looper post, the placeholder views and the no-fill error.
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
     * "AD" with a close mark "x" in its corner: a click on "AD" runs onClick; "x" takes the frame
     * out of its parent and runs onClose.
     */
    static FrameLayout closable(Context context, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView ad = view(context, "AD");
        ad.setOnClickListener(v -> onClick.run());
        frame.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView close = new TextView(context);
        close.setText("x");
        close.setOnClickListener(v -> {
            if (frame.getParent() instanceof ViewGroup) {
                ((ViewGroup) frame.getParent()).removeView(frame);
            }
            onClose.run();
        });
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    /**
     * A full-screen ad: over an Activity's content it is the closable "AD" until "x" is tapped; any
     * other context has no screen to lay it on, so the ad closes at once.
     */
    static void showFullScreen(Context context, Runnable onClick, Runnable onClose) {
        // Unlike the SDK, which plays its ad in its own activity, nothing here opens an activity:
        // the view is laid over the given Activity's content, and any other context gets the close
        // report at once with nothing shown.
        if (context instanceof Activity) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(closable(context, onClick, onClose), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            onClose.run();
        }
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
