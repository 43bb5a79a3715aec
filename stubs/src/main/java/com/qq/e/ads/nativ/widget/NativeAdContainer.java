// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The container a native ad's views are bound to.
 */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
