// Stand-in for the Pangle (CSJ/GroMore) SDK, written from this project's calls; not the real SDK.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();
}
