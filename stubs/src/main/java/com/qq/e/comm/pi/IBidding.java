// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);
}
