package webclient;

import android.webkit.WebViewClient;

/**
 * The client a web view gets when none is given.
 */
public final class DefaultWebViewClient extends WebViewClient {
}
