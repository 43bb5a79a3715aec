// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdFailed(String reason);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdClose(JSONObject info);
}
