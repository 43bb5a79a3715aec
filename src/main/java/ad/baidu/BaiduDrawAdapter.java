package ad.baidu;

import android.content.Context;

import app.icons.AdSlotConfig;

/**
 * The loader of factory code 20007. No Baidu draw ad is loaded by this adapter, so every load request
 * reports failure 80001.
 */
public final class BaiduDrawAdapter extends AdLoaderBase {
    @Override
    public final void initAd(Context context, AdSlotConfig adSlotConfig) {
        reportFailure(80001, "baidu draw ad is not supported");
    }
}
