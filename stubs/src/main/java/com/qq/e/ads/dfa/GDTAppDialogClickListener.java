// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int button);
}
