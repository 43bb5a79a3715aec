// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a native ad's media is bound into.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
