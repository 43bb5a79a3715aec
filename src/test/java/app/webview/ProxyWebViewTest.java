/*
 * Robolectric tests of ProxyWebView's deferred inner WebView. The view starts without one, and
 * setters and loads made meanwhile are kept and replayed in call order once the main looper runs.
 * Until then the getters return defaults. A subclass whose resolveDefault always throws shows
 * creation being tried a fixed number of times, counted in attempts. After that, calls are dropped
 * and the getters keep returning defaults.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import webapi.TouchWebView;

@RunWith(RobolectricTestRunner.class)
public class ProxyWebViewTest {
    /**
     * The class is not final so BrokenPageView can extend it.
     */
    static class PageView extends ProxyWebView {
        PageView(Context context) {
            super(context, null);
        }
    }

    static final class BrokenPageView extends PageView {
        BrokenPageView(Context context) {
            super(context);
        }

        @Override
        public TouchWebView resolveDefault() {
            throw new IllegalStateException("no web view here");
        }
    }

    @Test
    public void callsMadeBeforeTheInnerViewExistAreAppliedInOrderOnceItDoes() {
        PageView view = new PageView(ApplicationProvider.getApplicationContext());
        view.setJavaScriptEnabled(true);
        view.setUserAgentString("family-tree/1");
        view.loadUrl("https://example.test/a");
        view.loadUrl("https://example.test/b");
        assertNull(view.webView);
        // Before the inner view exists, getUrl gives an empty string rather than null.
        assertEquals("", view.getUrl());

        ShadowLooper.idleMainLooper();

        assertNotNull(view.webView);
        assertTrue(view.webView.getSettings().getJavaScriptEnabled());
        assertEquals("family-tree/1", view.getUserAgentString());
        // Both loads were replayed in order, so the last loaded URL is b. Replaying them out of
        // order would leave a.
        assertEquals("https://example.test/b", shadowOf(view.webView).getLastLoadedUrl());
    }

    @Test
    public void afterThreeFailedCreationsCallsAreDroppedAndGettersFallBack() {
        BrokenPageView view = new BrokenPageView(ApplicationProvider.getApplicationContext());
        ShadowLooper.idleMainLooper();
        // All three attempts happen within the first idle after construction.
        assertEquals(3, view.attempts.get());

        view.loadUrl("https://example.test/a");
        ShadowLooper.idleMainLooper();
        assertNull(view.webView);
        assertNull(view.getWebView());
        // With no inner view, getProgress falls back to 0 and getUserAgentString to an empty
        // string.
        assertEquals(0, view.getProgress());
        assertEquals("", view.getUserAgentString());
    }
}
