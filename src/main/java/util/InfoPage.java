/*
 * An immutable wrapper that keeps a reference to one activity for as long as the wrapper is held.
 */
package util;

import android.app.Activity;

/**
 * The info page held in OpenInfoPage.infoHolder: activity is the open MediationRitInfoActivity.
 */
public final class InfoPage {
    public final Activity activity;

    public InfoPage(Activity activity) {
        this.activity = activity;
    }
}
