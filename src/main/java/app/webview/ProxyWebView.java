/*
 * Outer view that forwards WebView-style calls to an inner view held in the inherited webView
 * field, which this class never assigns and which may be null. Each forwarding method calls the
 * inner view directly when it exists. Otherwise most setters, loadUrl, addJavascriptInterface and
 * evaluateJavascript queue a task object carrying an operation code, but only while the inherited
 * attempts counter is below 3. Those tasks test webView again when they run and do nothing if it
 * is still null. Getters return 0 or an empty string instead of waiting, except getWebView, which
 * may poll from a background thread.
 */
package app.webview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ads.widget.ToolsTask;
import ads.widget.WebBridgeTask;
import ads.widget.WebTask;
import threading.MainHandler;
import webapi.TouchEventListener;
import webapi.TouchWebView;

public abstract class ProxyWebView extends BaseWebView implements TouchWebView {
    /**
     * Queues on the MainHandler singleton rather than on this view's own queue; view-level calls
     * such as setAlpha and setVisibility use this view's post instead.
     */
    public static void postToUiThread(Runnable runnable) {
        MainHandler.get().post(runnable);
    }

    @Override
    public final void invoke(String name, String type, Object value) {
        // Dropped when the inner view is absent: no task is queued, unlike the setters.
        if (this.webView != null) {
            this.webView.invoke(name, type, value);
        }
    }

    @Override
    public final void addJavascriptInterface(Object object, String name) {
        if (this.webView != null) {
            this.webView.addJavascriptInterface(object, name);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new WebTask(this, object, name, 3));
        }
    }

    @Override
    public final void clearCache(boolean includeDiskFiles) {
        // Also ignored while the inner view is missing, as are onResume and invoke.
        if (this.webView != null) {
            this.webView.clearCache(includeDiskFiles);
        }
    }

    @Override
    public final void computeScroll() {
        if (this.webView != null) {
            this.webView.computeScroll();
        } else if (this.attempts != null && this.attempts.get() < 3) {
            post(new ToolsTask(this, 3));
        }
    }

    @Override
    public void destroy() {
        // Only delegates to the superclass; the inner view isn't touched in this method.
        super.destroy();
    }

    /**
     * Returns at once in every branch, and the result arrives only through valueCallback. When the
     * call is dropped because attempts is 3 or more, valueCallback is never passed on.
     */
    @Override
    public final void evaluateJavascript(String script, ValueCallback valueCallback) {
        if (this.webView != null) {
            this.webView.evaluateJavascript(script, valueCallback);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new WebTask(this, script, valueCallback, 4));
        }
    }

    @Override
    public int getContentHeight() {
        // Returns 0 while the inner view is missing, which callers can't tell apart from a real
        // zero height.
        if (this.webView != null) {
            return this.webView.getContentHeight();
        }
        return 0;
    }

    @Override
    public int getProgress() {
        if (this.webView != null) {
            return this.webView.getProgress();
        }
        return 0;
    }

    @Override
    public String getUrl() {
        // Returns an empty string, not null, while the inner view is missing; getUserAgentString
        // does the same.
        if (this.webView != null) {
            return this.webView.getUrl();
        }
        return "";
    }

    @Override
    public String getUserAgentString() {
        if (this.webView != null) {
            return this.webView.getUserAgentString();
        }
        return "";
    }

    @Override
    public View getView() {
        // Returns this outer view, not the inner one.
        return this;
    }

    /**
     * Resolves to the inner view's own getWebView. On the main thread it never waits and returns
     * null if the inner view is missing. On other threads it polls in 10 ms steps, which is at
     * most 50 sleeps, and gives up early once attempts reaches 3.
     */
    @Override
    public WebView getWebView() {
        if (this.webView == null) {
            // This check comes first so the UI thread is never put to sleep below.
            if (BaseWebView.isMainThread()) {
                return null;
            }
            // Wait up to 500 ms for the inner view to become available.
            long remainingMillis = 500;
            // The loop condition reads only attempts and the remaining budget, so webView is
            // checked again after the loop. An interrupt ends the wait and stays set for the caller.
            while (this.webView == null && this.attempts.get() < 3 && remainingMillis > 0) {
                try {
                    Thread.sleep(10);
                    // The budget drops by a fixed 10 on each pass even if the sleep ran longer, so
                    // the real wait can exceed 500 ms.
                    remainingMillis -= 10;
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            // A null result here means the budget ran out, attempts reached 3, or the thread was
            // interrupted.
            if (this.webView == null) {
                return null;
            }
        }
        return this.webView.getWebView();
    }

    @Override
    public final void loadUrl(String url) {
        if (this.webView != null) {
            this.webView.loadUrl(url);
        } else if (this.attempts.get() < 3) {
            // Operation 1 makes StringSetterTask call loadUrl with the captured URL when it runs;
            // if the inner view is still null at that point, the load is lost.
            postToUiThread(new StringSetterTask(this, url, 1));
        }
    }

    @Override
    public final void onResume() {
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    @Override
    public void setAllowFileAccess(boolean enabled) {
        if (this.webView != null) {
            this.webView.setAllowFileAccess(enabled);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new BoolSetterTask(this, enabled, 7));
        }
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean enabled) {
        if (this.webView != null) {
            this.webView.setAllowFileAccessFromFileURLs(enabled);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new BoolSetterTask(this, enabled, 9));
        }
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean enabled) {
        if (this.webView != null) {
            this.webView.setAllowUniversalAccessFromFileURLs(enabled);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new BoolSetterTask(this, enabled, 10));
        }
    }

    @Override
    public void setAlpha(float alpha) {
        // The outer view takes the alpha at once, so the change shows even if the inner update is
        // deferred or dropped.
        super.setAlpha(alpha);
        if (this.webView != null) {
            this.webView.setAlpha(alpha);
        } else if (this.attempts != null && this.attempts.get() < 3) {
            // Uses View.post here, not postToUiThread; AlphaTask operation 0 re-checks the inner
            // view when it runs.
            post(new AlphaTask(this, alpha, 0));
        }
    }

    @Override
    public void setAppCacheEnabled(boolean enabled) {
        if (this.webView != null) {
            this.webView.setAppCacheEnabled(enabled);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new BoolSetterTask(this, enabled, 15));
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (this.webView != null) {
            this.webView.setBackgroundColor(color);
        } else if (this.attempts != null && this.attempts.get() < 3) {
            // IntSetterTask code 2 sets the inner background colour; the outer one is already set
            // above.
            post(new IntSetterTask(this, color, 2));
        }
    }

    @Override
    public void setBlockNetworkImage(boolean enabled) {
        if (this.webView != null) {
            this.webView.setBlockNetworkImage(enabled);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new BoolSetterTask(this, enabled, 8));
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        if (this.webView != null) {
            this.webView.setBuiltInZoomControls(enabled);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new BoolSetterTask(this, enabled, 3));
        }
    }

    @Override
    public void setCacheMode(int mode) {
        if (this.webView != null) {
            this.webView.setCacheMode(mode);
        } else if (this.attempts.get() < 3) {
            // IntSetterTask code 5 lands in its default branch, which sets the cache mode.
            postToUiThread(new IntSetterTask(this, mode, 5));
        }
    }

    @Override
    public void setDatabaseEnabled(boolean enabled) {
        if (this.webView != null) {
            this.webView.setDatabaseEnabled(enabled);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new BoolSetterTask(this, enabled, 5));
        }
    }

    @Override
    public void setDefaultFontSize(int size) {
        if (this.webView != null) {
            this.webView.setDefaultFontSize(size);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new IntSetterTask(this, size, 0));
        }
    }

    @Override
    public void setDefaultTextEncodingName(String encoding) {
        if (this.webView != null) {
            this.webView.setDefaultTextEncodingName(encoding);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new StringSetterTask(this, encoding, 0));
        }
    }

    @Override
    public void setDisplayZoomControls(boolean enabled) {
        if (this.webView != null) {
            this.webView.setDisplayZoomControls(enabled);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new BoolSetterTask(this, enabled, 14));
        }
    }

    @Override
    public void setDomStorageEnabled(boolean enabled) {
        if (this.webView != null) {
            this.webView.setDomStorageEnabled(enabled);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new BoolSetterTask(this, enabled, 2));
        }
    }

    @Override
    public void setDownloadListener(DownloadListener downloadListener) {
        if (this.webView != null) {
            this.webView.setDownloadListener(downloadListener);
        } else if (this.attempts.get() < 3) {
            // Codes 9 through 14 are used by the WebBridgeTask calls in this class, one per
            // listener or setting.
            postToUiThread(new WebBridgeTask(14, this, downloadListener));
        }
    }

    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        if (this.webView != null) {
            this.webView.setJavaScriptCanOpenWindowsAutomatically(enabled);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new BoolSetterTask(this, enabled, 1));
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean enabled) {
        if (this.webView != null) {
            this.webView.setJavaScriptEnabled(enabled);
        } else if (this.attempts.get() < 3) {
            // Code 13. As with every settings call here, the flag is captured at call time, and a
            // later call queues a second task rather than replacing the first.
            postToUiThread(new BoolSetterTask(this, enabled, 13));
        }
    }

    @Override
    public final void setLayerType(int layerType, Paint paint) {
        if (this.webView != null) {
            this.webView.setLayerType(layerType, paint);
        } else if (this.attempts != null && this.attempts.get() < 3) {
            // The task stores the Paint reference as given, so any change made to that Paint
            // before the task runs is what gets applied.
            post(new LayerTypeTask(this, layerType, paint, 0));
        }
    }

    @Override
    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm layoutAlgorithm) {
        if (this.webView != null) {
            this.webView.setLayoutAlgorithm(layoutAlgorithm);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new WebBridgeTask(9, this, layoutAlgorithm));
        }
    }

    @Override
    public void setLoadWithOverviewMode(boolean enabled) {
        if (this.webView != null) {
            this.webView.setLoadWithOverviewMode(enabled);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new BoolSetterTask(this, enabled, 4));
        }
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean enabled) {
        if (this.webView != null) {
            this.webView.setMediaPlaybackRequiresUserGesture(enabled);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new BoolSetterTask(this, enabled, 12));
        }
    }

    @Override
    public void setMixedContentMode(int mode) {
        if (this.webView != null) {
            this.webView.setMixedContentMode(mode);
        } else if (this.attempts.get() < 3) {
            // Code 1; the mode is forwarded without range checks, here or in IntSetterTask.
            postToUiThread(new IntSetterTask(this, mode, 1));
        }
    }

    @Override
    public void setNetworkAvailable(boolean enabled) {
        if (this.webView != null) {
            this.webView.setNetworkAvailable(enabled);
        } else if (this.attempts != null && this.attempts.get() < 3) {
            // Queued through postToUiThread like the other settings, but this one also guards
            // against a null attempts.
            postToUiThread(new BoolSetterTask(this, enabled, 6));
        }
    }

    @Override
    public void setOnScrollChangeListener(View.OnScrollChangeListener onScrollChangeListener) {
        if (this.webView != null) {
            this.webView.setOnScrollChangeListener(onScrollChangeListener);
        } else if (this.attempts != null && this.attempts.get() < 3) {
            // The scroll and touch listeners go through View.post, while the other WebBridgeTask
            // calls use postToUiThread.
            post(new WebBridgeTask(11, this, onScrollChangeListener));
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        // The outer view is updated first, like setAlpha and setVisibility, so its own over-scroll
        // mode never waits on the inner view.
        super.setOverScrollMode(mode);
        if (this.webView != null) {
            this.webView.setOverScrollMode(mode);
        } else if (this.attempts != null && this.attempts.get() < 3) {
            post(new IntSetterTask(this, mode, 3));
        }
    }

    @Override
    public void setSavePassword(boolean enabled) {
        if (this.webView != null) {
            this.webView.setSavePassword(enabled);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new BoolSetterTask(this, enabled, 11));
        }
    }

    @Override
    public void setSupportZoom(boolean enabled) {
        if (this.webView != null) {
            this.webView.setSupportZoom(enabled);
        } else if (this.attempts.get() < 3) {
            // Code 16 isn't a named case in BoolSetterTask; it reaches setSupportZoom through the
            // default branch.
            postToUiThread(new BoolSetterTask(this, enabled, 16));
        }
    }

    @Override
    public void setTouchEventListener(TouchEventListener listener) {
        if (this.webView != null) {
            this.webView.setTouchEventListener(listener);
        } else if (this.attempts != null && this.attempts.get() < 3) {
            post(new WebBridgeTask(12, this, listener));
        }
    }

    @Override
    public void setUseWideViewPort(boolean enabled) {
        if (this.webView != null) {
            this.webView.setUseWideViewPort(enabled);
        } else if (this.attempts.get() < 3) {
            // Code 0 maps to setUseWideViewPort in BoolSetterTask, so the codes here and the cases
            // there must be changed together.
            postToUiThread(new BoolSetterTask(this, enabled, 0));
        }
    }

    @Override
    public void setUserAgentString(String userAgent) {
        if (this.webView != null) {
            this.webView.setUserAgentString(userAgent);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new StringSetterTask(this, userAgent, 2));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Visibility on the outer view applies now; the inner view gets it directly or later
        // through IntSetterTask code 4.
        super.setVisibility(visibility);
        if (this.webView != null) {
            this.webView.setVisibility(visibility);
        } else if (this.attempts != null && this.attempts.get() < 3) {
            post(new IntSetterTask(this, visibility, 4));
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        if (this.webView != null) {
            this.webView.setWebChromeClient(webChromeClient);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new WebBridgeTask(10, this, webChromeClient));
        }
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        if (this.webView != null) {
            this.webView.setWebViewClient(webViewClient);
        } else if (this.attempts.get() < 3) {
            postToUiThread(new WebBridgeTask(13, this, webViewClient));
        }
    }

    /**
     * Adds nothing to BaseWebView's construction; webView is never assigned anywhere in this
     * class.
     */
    public ProxyWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
