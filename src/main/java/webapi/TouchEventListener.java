/*
 * A single-method callback, so Java code can pass a lambda that takes the MotionEvent.
 */
package webapi;

import android.view.MotionEvent;

/**
 * Told about each touch event the web view receives.
 */
public interface TouchEventListener {
    void onTouchEvent(MotionEvent event);
}
