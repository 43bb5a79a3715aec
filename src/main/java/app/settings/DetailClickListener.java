/*
 * One click listener with two behaviours, chosen by mode. Mode 0 is set on ConfigSpinnerView rows:
 * it opens an edit dialog for a ConfigItem, using an input dialog for type 1 and an on/off switch
 * dialog otherwise. Its listener is a TaskDispatcher that also gets the value the item had before
 * editing. Any other mode is used for a dialog's confirm button: it runs the wrapped listener and
 * then dismisses the dialog.
 */
package app.settings;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.renmenix.app.R;

import dialogs.InputSettingDialog;
import dialogs.SettingDialog;
import dialogs.SwitchSettingDialog;
import app.hashing.TaskDispatcher;
import model.ConfigItem;

import java.util.ArrayList;

public final class DetailClickListener implements View.OnClickListener {
    public final LinearLayout container;
    /**
     * Holds a ConfigItem in mode 0 and a View.OnClickListener, possibly null, in other modes.
     */
    public final Object payload;
    /**
     * Holds the row view in mode 0, where it is not read, and the Dialog to dismiss in other
     * modes.
     */
    public final KeyEvent.Callback dialog;
    public final int mode;

    public DetailClickListener(LinearLayout container, Object payload, KeyEvent.Callback dialog, int mode) {
        this.mode = mode;
        this.container = container;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // ConfigSpinnerView detail dialog
                ConfigItem model = (ConfigItem) this.payload;
                int type = model.type;
                LinearLayout spinnerView = this.container;
                SettingDialog dialogView;
                if (type == 1) {
                    InputSettingDialog dialog1 = new InputSettingDialog(((ConfigSpinnerView) spinnerView).context, R.layout.dialog_content_value_edit_layout);
                    dialogView = dialog1;
                    // The input views start as an empty list; only the label/value pairs below are
                    // filled in here.
                    ArrayList<Pair<String, String>> content = new ArrayList<>();
                    dialog1.inputViews = content;
                    int idType = model.id;
                    String value = model.value;
                    ArrayList<Pair<String, String>> pairList = new ArrayList<>();
                    // Ids other than 8, 10, 18 and 13 leave the pair list empty, so the dialog
                    // gets no fields.
                    switch (idType) {
                        case 8: {
                            // value is stored as "latitude,longitude"
                            String latitude = "";
                            String longitude = "";
                            // Given "30.5,114.3", latitude ends up "30.5" and longitude "114.3".
                            // An empty or null value leaves both "".
                            if (!TextUtils.isEmpty(value)) {
                                String[] values = value.split(",");
                                if (values != null) {
                                    String latitude1 = values.length > 0 ? values[0] : "";
                                    latitude = values.length > 1 ? values[1] : "";
                                    longitude = latitude;
                                    latitude = latitude1;
                                }
                            }
                            pairList.add(new Pair("Latitude", latitude));
                            pairList.add(new Pair("Longitude", longitude));
                            break;
                        }
                        case 10:
                            pairList.add(new Pair("IMEI", value));
                            break;
                        case 18:
                            pairList.add(new Pair("MAC", value));
                            break;
                        case 13:
                            pairList.add(new Pair("OAID", value));
                            break;
                    }
                    dialog1.pairs = pairList;
                } else {
                    SwitchSettingDialog switchConfigDialog = new SwitchSettingDialog(((ConfigSpinnerView) spinnerView).context, R.layout.dialog_content_radio_switch_layout);
                    dialogView = switchConfigDialog;
                    // The switch starts on only when the stored value is exactly "1".
                    switchConfigDialog.enabled = false;
                    switchConfigDialog.enabled = "1".equals(model.value);
                }
                // The value is captured before the dialog opens, so the dispatcher gets the
                // pre-edit value to go with the dialog.
                String oldValue = model.value;
                dialogView.title = model.title;
                dialogView.listener = new TaskDispatcher(this, dialogView, oldValue, 10);
                dialogView.show();
                break;
            }
            // The wrapped listener runs before the dismissal, so it still sees the dialog's state.
            default: {
                // dialog listener
                View.OnClickListener listener = (View.OnClickListener) this.payload;
                if (listener != null) {
                    listener.onClick(v);
                }
                ((Dialog) this.dialog).dismiss();
                break;
            }
        }
    }
}
