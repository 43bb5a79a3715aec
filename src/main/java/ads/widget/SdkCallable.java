/*
 * Queries the ad SDK on whichever thread calls it. Any nonzero kind returns the integration SDK
 * version. Kind 0 shows the open-or-install app dialog with an AdAdapter of kind 10 bound to the
 * owner and returns the dialog's int result.
 */
package ads.widget;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.concurrent.Callable;

import adapter.AdAdapter;

public final class SdkCallable implements Callable {
    public final int kind;
    public final ResultDispatcher owner;

    public SdkCallable(ResultDispatcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        ResultDispatcher owner = this.owner;
        if (this.kind != 0) {
            return SDKStatus.getIntegrationSDKVersion();
        }

        // Stays 0 when the SDK call throws, so a caller cannot tell a failure from a result of 0.
        int dialogResult = 0;
        try {
            dialogResult = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new AdAdapter(owner, 10));
        }
        catch(Throwable error) {
            error.printStackTrace();
        }

        return dialogResult;
    }
}
