// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads.nativ;

/**
 * Express ad size in dp; -1 is full width and -2 is automatic height.
 */
public class ADSize {
    final int width;

    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
