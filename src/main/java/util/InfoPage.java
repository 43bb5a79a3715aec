package util;

import android.app.Activity;

/**
 * The info page held in OpenInfoPage.infoHolder: b is the open MediationRitInfoActivity.
 */
public final class InfoPage {
    public final Activity b;

    public InfoPage(Activity b) {
        this.b = b;
    }
}
