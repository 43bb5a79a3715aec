/*
 * Mediation privacy settings with fixed answers: programmatic recommendation is allowed and
 * personalised ads are not limited.
 */
package ads;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public final class PrivacyConfig extends MediationPrivacyConfig {
    @Override
    public boolean isProgrammaticRecommend() {
        return true;
    }

    @Override
    public boolean isLimitPersonalAds() {
        return false;
    }
}
