// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdkbqt), written from this project's calls; not the real SDK.
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * The OAuth login page activity, reduced to the members the project reads: the log flag f, the
 * show-login flag e, the page c, the retry holder and the error-result builder d. It opens no page.
 */
public class WebViewActivity extends Activity {
    public static int f;

    public boolean e;

    public final Page c = new Page();

    public final Holder holder = new Holder();

    /**
     * The result intent for an error: the code under errNo in the result JSON.
     */
    public static Intent d(WebViewActivity activity, int code) {
        Intent intent = new Intent();
        intent.putExtra("extra_oauth_result_json", "{\"errNo\":" + code + "}");
        return intent;
    }

    public static final class Page {
        /**
         * Would reload the login page at url with params; the stand-in loads nothing.
         */
        public void d(String url, HashMap<String, String> params) {
        }
    }

    public static final class Holder {
        /**
         * Would retry the page after a load error; the stand-in has no page to retry.
         */
        public void handleClick() {
        }
    }
}
