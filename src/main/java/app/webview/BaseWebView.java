/*
 * Hosts a lazily built web view in a frame. The constructor posts the build to the main handler,
 * the build retries up to three times, and destroy tears down whatever was built.
 */
package app.webview;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicInteger;

import threading.MainHandler;
import webapi.TouchWebView;

/**
 * A frame that creates its inner web view on the main thread after construction. Calls made
 * before that are queued by the subclass and run after the creation, in the order they were made.
 * A creation that fails three times gives up: attempts stays at 3 and later calls are dropped.
 */
public abstract class BaseWebView extends FrameLayout {
    public static int instanceState;

    public volatile ViewHelper webView;
    public final AtomicInteger attempts = new AtomicInteger();

    public BaseWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Posted rather than run here, so webView is still null when the constructor returns and
        // subclasses must expect that.
        MainHandler.get().post(this::createWebView);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private void createWebView() {
        while (webView == null && attempts.get() < 3) {
            try {
                ViewHelper created = (ViewHelper) resolveDefault();
                // webView is assigned only after addView succeeds, so a failure in either step
                // leaves it null and counts as one attempt.
                addView(created, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                webView = created;
            } catch (Throwable e) {
                attempts.incrementAndGet();
            }
        }
    }

    public TouchWebView resolveDefault() {
        return new ViewHelper(getContext());
    }

    /**
     * Creates the inner view from the class with the given name; it needs a (Context) constructor.
     */
    public TouchWebView resolve(String name) {
        try {
            // getConstructor finds only public constructors. Any failure, including a class that
            // is not a TouchWebView, returns null.
            return (TouchWebView) Class.forName(name).getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            return null;
        }
    }

    public void destroy() {
        // Read once into a local so the null check and the calls use the same value of the
        // volatile field.
        ViewHelper inner = webView;
        if (inner != null) {
            removeView(inner);
            inner.destroy();
        }
    }
}
