// Stand-in for the Pangle (CSJ/GroMore) SDK, written from this project's calls; not the real SDK.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    /** The shown ad's info, or null while nothing is shown. */
    MediationAdEcpmInfo getShowEcpm();

    boolean isReady();

    void destroy();
}
