// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.Placeholder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One placeholder express ad. render() draws "AD" on a solid colour and reports onRenderSuccess on
 * the main looper; once rendered and attached to a window it reports onADExposure (once). A click
 * on "AD" reports onADClicked; the close mark "x" removes the view from its parent and reports
 * onADClosed. destroy() empties the view and silences it.
 */
public class NativeExpressADView extends FrameLayout implements IBidding, LADI {
    private final ADSize adSize;

    private final NativeExpressAD.NativeExpressADListener listener;

    private final Map<String, Object> extraInfo = new HashMap<>();

    private boolean rendered;

    private boolean exposed;

    private boolean destroyed;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adSize = adSize;
        this.listener = listener;
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    /**
     * The placeholder holds no video, so the media listener hears nothing.
     */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        Placeholder.post(() -> {
            if (destroyed) {
                return;
            }
            if (!rendered) {
                rendered = true;
                float density = getResources().getDisplayMetrics().density;
                int width = adSize.width > 0 ? (int) (adSize.width * density) : ViewGroup.LayoutParams.MATCH_PARENT;
                int height = adSize.height > 0 ? (int) (adSize.height * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
                Placeholder.fill(this, width, height, v -> listener.onADClicked(this), v -> close());
            }
            listener.onRenderSuccess(this);
            if (isAttachedToWindow()) {
                expose();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered) {
            expose();
        }
    }

    private void expose() {
        if (!exposed && !destroyed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    private void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        listener.onADClosed(this);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    @Override
    public void sendWinNotification(int price) {
        // Only logged; the GDT SDK reports the win to its ad server.
        Placeholder.logBidding("win " + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        Placeholder.logBidding("loss " + price + ", reason " + reason + ", adn " + adnId);
    }

    public void setBidECPM(int price) {
        Placeholder.logBidding("bid ecpm " + price);
    }

    public int getECPM() {
        // A fixed eCPM shared by every placeholder, where GDT gives each ad's own price.
        return Placeholder.ECPM;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /**
     * The placeholder has no video, so it holds no video player or other property.
     */
    public AdData getBoundData() {
        return new AdData() {
            @Override
            public <T> T getProperty(Class<T> type) {
                return null;
            }
        };
    }
}
