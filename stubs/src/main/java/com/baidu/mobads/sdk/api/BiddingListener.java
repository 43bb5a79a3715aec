// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    void onBiddingResult(boolean success, String msg, HashMap<String, Object> remoteInfo);
}
