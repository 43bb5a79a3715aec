/*
 * On shake view dismissal, sends the NativeAdItem's callback a fresh SparseArray holding 8197
 * under key -99999987 and Void.class under -99999985, and sends nothing when the callback is null.
 */
package ad.baidu;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.NativeResponse;

public final class ShakeDismissHandler implements NativeResponse.AdShakeViewListener {
    public final NativeAdItem holder;

    public ShakeDismissHandler(NativeAdItem nativeAdItem) {
        this.holder = nativeAdItem;
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdShakeViewListener
    public final void onDismiss() {
        // Anything thrown while building or delivering the array, including from the callback, is
        // printed and swallowed, so it never leaves this listener method.
        try {
            NativeAdItem ad = this.holder;
            if (ad.callback != null) {
                SparseArray sparseArray = new SparseArray();
                sparseArray.put(-99999987, 8197);
                sparseArray.put(-99999985, Void.class);
                ad.callback.apply(sparseArray);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
