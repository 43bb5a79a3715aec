// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.comm.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared pieces of the stand-in: the main-looper post, the no-fill error, the placeholder ad view
 * ("AD" on a solid colour, with a close mark "x") and the bidding log line.
 */
public final class Placeholder {
    /** The eCPM, in cents, of every placeholder ad. */
    public static final int ECPM = 100;

    private static final int NO_FILL_CODE = 5004;

    private static final String NO_FILL_MESSAGE = "no fill";

    private Placeholder() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * A request without a placement id gets no ad.
     */
    public static boolean noFill(String posId) {
        return TextUtils.isEmpty(posId);
    }

    public static AdError noFillError() {
        return new AdError(NO_FILL_CODE, NO_FILL_MESSAGE);
    }

    public static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setText("AD");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.GRAY);
        return label;
    }

    /**
     * Fills target with the "AD" label sized width x height (layout values). When given, onClick
     * hears clicks on the label and onClose clicks on the close mark "x".
     */
    public static void fill(FrameLayout target, int width, int height, View.OnClickListener onClick, View.OnClickListener onClose) {
        Context context = target.getContext();
        TextView label = label(context);
        label.setMinHeight(150);
        if (onClick != null) {
            label.setOnClickListener(onClick);
        }
        target.addView(label, new FrameLayout.LayoutParams(width, height));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("x");
            close.setTextColor(Color.WHITE);
            close.setPadding(16, 8, 16, 8);
            close.setOnClickListener(onClose);
            target.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    /**
     * Lays a full-screen placeholder over the activity's content. The close mark removes it, then
     * runs onClose.
     */
    public static void showOver(Activity activity, View.OnClickListener onClick, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout frame = new FrameLayout(activity);
        fill(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, onClick, v -> {
            content.removeView(frame);
            onClose.run();
        });
        content.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Bidding notices have no server to reach; they are logged.
     */
    public static void logBidding(String notice) {
        Log.i("GDT", notice);
    }
}
