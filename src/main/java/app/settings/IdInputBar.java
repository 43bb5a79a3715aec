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
        // The super call must come first: it assigns expandView, which the layout below is
        // inflated into.
        super.setupView(radioGroup, idConfig, arrayList);
        View.inflate(getContext(), R.layout.layout_rit_preview_input, this.expandView);
        TextView textView = (EditText) findViewById(R.id.rit_detail_et_aid);
        TextView textView2 = (EditText) findViewById(R.id.rit_detail_et_cid);
        IdConfig idConfig2 = this.configModel;
        // Without a config the two fields stay blank.
        if (idConfig2 != null) {
            textView.setText(idConfig2.aid);
            textView2.setText(this.configModel.cid);
        }
    }

    @Override
    public final boolean isInputInvalid() {
        EditText editText = (EditText) findViewById(R.id.rit_detail_et_aid);
        EditText editText2 = (EditText) findViewById(R.id.rit_detail_et_cid);
        String obj = editText.getText().toString();
        String obj2 = editText2.getText().toString();
        // Both ids must be exactly 16 characters once leading and trailing whitespace is ignored.
        // For example, " 1234567890123456 " passes, and "123" fails.
        return TextUtils.isEmpty(obj) || TextUtils.isEmpty(obj2) || TextUtils.getTrimmedLength(obj) != 16 || TextUtils.getTrimmedLength(obj2) != 16;
    }

    @Override
    public IdConfig getConfigModel() {
        EditText et_aid = (EditText) findViewById(R.id.rit_detail_et_aid);
        EditText et_cid = (EditText) findViewById(R.id.rit_detail_et_cid);

        // The raw, untrimmed text is stored, so surrounding spaces accepted by isInputInvalid end
        // up in the config. Each call replaces configModel.
        this.configModel = new IdConfig(et_aid.getText().toString(), et_cid.getText().toString());
        return this.configModel;
    }

    @Override
    public String getImageMode() {
        // This bar never carries an image mode.
        return "";
    }
}
