// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

/**
 * One dislike option of a native ad. The placeholder ads carry none.
 */
public interface DislikeEvent {
}
