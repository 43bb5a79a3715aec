// Stand-in for the Pangle (CSJ/GroMore) SDK, written from this project's calls; not the real SDK.
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {

    private MediationAdSlot() {
    }

    public static class Builder {
        /** The placeholder ad plays no sound, so muting changes nothing. */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
