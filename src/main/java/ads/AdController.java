/*
 * Answers the ad SDK's privacy questions with fixed values. Every capability check returns true,
 * allowing location, phone state, Wi-Fi state, external write and Android ID use. The mediation
 * privacy settings come from a new PrivacyConfig on each call.
 */
package ads;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

/**
 * 隐私控制接口类
 */
public final class AdController extends TTCustomController {

    @Override
    public boolean isCanUseLocation() {
        return true;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return true;
    }

    @Override
    public boolean isCanUseWifiState() {
        return true;
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return true;
    }

    @Override
    public boolean isCanUseAndroidId() {
        return true;
    }

    @Override
    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        return new PrivacyConfig();
    }

}
