/*
 * A radio-bar entry where the user types an aid and a cid by hand. It adds two text fields to the
 * expand area, filled from the existing config if there is one. Input counts as valid only when
 * both fields, trimmed, are exactly 16 characters. Reading the config replaces the stored model
 * with whatever is currently typed.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmenix.app.R;

import app.model.IdConfig;

import java.util.ArrayList;

public final class IdInputBar extends RadioBarItem {
    public IdInputBar(Context context, RadioGroup radioGroup, IdConfig idConfig, ArrayList arrayList) {
        super(context, radioGroup, idConfig, arrayList);
    }

    @Override
    public final void setupView(RadioGroup radioGroup, IdConfig idConfig, ArrayList arrayList) {
        super.setupView(radioGroup, idConfig, arrayList);
        // This runs while the base constructor is still executing. The expand area already exists
        // by then, because super.setupView assigned it.
        View.inflate(getContext(), R.layout.layout_rit_preview_input, this.expandView);
        TextView aidView = (EditText) findViewById(R.id.rit_detail_et_aid);
        TextView cidView = (EditText) findViewById(R.id.rit_detail_et_cid);
        // With no existing config, both fields start empty.
        if (this.configModel != null) {
            aidView.setText(this.configModel.aid);
            cidView.setText(this.configModel.cid);
        }
    }

    @Override
    public final boolean isInputInvalid() {
        EditText aidView = (EditText) findViewById(R.id.rit_detail_et_aid);
        EditText cidView = (EditText) findViewById(R.id.rit_detail_et_cid);
        String aid = aidView.getText().toString();
        String cid = cidView.getText().toString();
        // Whitespace is ignored in the length check: " abcdefghijklmnop " has a trimmed length of
        // 16 and passes, while a 15-character entry fails.
        return TextUtils.isEmpty(aid) || TextUtils.isEmpty(cid) || TextUtils.getTrimmedLength(aid) != 16 || TextUtils.getTrimmedLength(cid) != 16;
    }

    @Override
    public IdConfig getConfigModel() {
        EditText aidView = (EditText) findViewById(R.id.rit_detail_et_aid);
        EditText cidView = (EditText) findViewById(R.id.rit_detail_et_cid);

        // The text is stored untrimmed, even though validation measures the trimmed length.
        this.configModel = new IdConfig(aidView.getText().toString(), cidView.getText().toString());
        return this.configModel;
    }

    @Override
    public String getImageMode() {
        // Manual entry never carries an image mode, so this is always empty.
        return "";
    }
}
