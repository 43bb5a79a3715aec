/*
 * Accepts XNativeView click events and ignores them, leaving the clicked view untouched.
 */
package ad.baidu;

import com.baidu.mobads.sdk.api.XNativeView;

public final class NoOpClickListener implements XNativeView.INativeViewClickListener {
    @Override // com.baidu.mobads.sdk.api.XNativeView.INativeViewClickListener
    public final void onNativeViewClick(XNativeView xNativeView) {
    }
}
