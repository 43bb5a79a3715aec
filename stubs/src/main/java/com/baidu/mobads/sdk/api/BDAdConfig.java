// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * The SDK start-up configuration. init() starts nothing: the placeholder ads need no set-up.
 */
public class BDAdConfig {
    private BDAdConfig() {
    }

    public void init() {
    }

    public static class Builder {
        public Builder() {
        }

        public Builder setAppsid(String appsid) {
            // The app sid is dropped in this stub; the real builder keeps it for the SDK's start.
            return this;
        }

        public Builder setWXAppid(String wxAppid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
