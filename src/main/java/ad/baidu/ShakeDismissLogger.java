/*
 * Only logs a fixed dismissal message under the tag Tme; no state changes and no callback is sent.
 */
package ad.baidu;

import com.baidu.mobads.sdk.api.NativeResponse;

import mediation.base.MediationAdapterBase;

public final class ShakeDismissLogger implements NativeResponse.AdShakeViewListener {
    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdShakeViewListener
    public final void onDismiss() {
        MediationAdapterBase.logWithTag("Tme", "CouponFloatView onDismiss()");
    }
}
