// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads.cfg;

/**
 * Video settings; placeholder ads hold no video, so the default option is all there is.
 */
public class VideoOption {
    VideoOption() {
    }

    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
