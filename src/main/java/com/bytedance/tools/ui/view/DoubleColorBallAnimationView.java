/*
 * Draws two fixed-colour circles whose horizontal offsets follow a sine of the frame count, and
 * redraws itself about every 16 ms while both flags are true, advancing one frame per draw.
 * Clearing either flag stops the loop after the next draw; setting them again needs an invalidate
 * to restart it.
 */
package com.bytedance.tools.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two balls of different colours that swap places while animating is set, once started.
 */
public final class DoubleColorBallAnimationView extends View {
    public boolean started;
    public boolean animating;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frame;

    public DoubleColorBallAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the animation from its first frame.
     */
    public final void resetFrame() {
        // Only rewinds the counter; it does not request a redraw.
        frame = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius fits two balls side by side: on a 200x40 view it is min(50, 20) = 20.
        float radius = Math.min(getWidth() / 4f, getHeight() / 2f);
        // A 60-frame period: at frame 15 the sine is 1 and the balls sit one radius either side of
        // centre; at frame 30 they meet again, then cross.
        float offset = (float) Math.sin(frame * Math.PI / 30) * radius;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(0xFFFF4D4F);
        canvas.drawCircle(cx - offset, cy, radius, paint);
        paint.setColor(0xFF1890FF);
        canvas.drawCircle(cx + offset, cy, radius, paint);
        if (animating && started) {
            frame++;
            postInvalidateDelayed(16);
        }
    }
}
