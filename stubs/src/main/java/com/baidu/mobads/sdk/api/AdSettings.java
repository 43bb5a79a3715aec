// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

public final class AdSettings {
    private AdSettings() {
    }

    public static String getSDKVersion() {
        return "9.423";
    }
}
