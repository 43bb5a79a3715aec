// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.comm.managers;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

public class GDTAdManager {
    GDTAdManager() {
    }

    /**
     * Returns how many downloaded apps wait to be installed or opened. The stand-in downloads
     * nothing, so there are none: no dialog is shown and the listener hears nothing.
     */
    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return 0;
    }
}
