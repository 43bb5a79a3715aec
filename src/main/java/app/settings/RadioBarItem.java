/*
 * Base row for a radio group of id-entry choices. It inflates a title, a radio button and a hidden
 * expand area, then lets subclasses add their own input views to that area. Checking the row shows
 * the area, unchecking hides it. Subclasses must report whether their input is valid, build an
 * IdConfig from it, and give an image mode.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmenix.app.R;

import app.model.IdConfig;
import app.ui.FeedbackClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class RadioBarItem extends LinearLayout {
    public RadioGroup radioGroup;
    public TextView titleView;
    public RadioButton radioButton;
    public LinearLayout expandView;
    public IdConfig configModel;
    public List items;

    public RadioBarItem(Context context, RadioGroup radioGroup, IdConfig defaultSetting, ArrayList items) {
        super(context);
        View.inflate(context, R.layout.radio_bar_item, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        // setupView runs during this constructor, before any subclass field initializers.
        // Overrides must therefore call super.setupView first, since that is where expandView is
        // assigned.
        setupView(radioGroup, defaultSetting, items);
    }

    /**
     * Stores the group, the model and the items, then finds the shared child views. Subclasses
     * inflate into expandView only after this returns.
     */
    public void setupView(RadioGroup radioGroup, IdConfig configModel, ArrayList items) {
        this.radioGroup = radioGroup;
        this.titleView = (TextView) findViewById(R.id.radio_bar_title);
        this.radioButton = (RadioButton) findViewById(R.id.radio_bar_button);
        this.expandView = (LinearLayout) findViewById(R.id.radio_bar_expand);
        // The expand area starts hidden until setChecked(true).
        this.expandView.setVisibility(View.GONE);
        this.configModel = configModel;
        this.items = items;
        // The whole row is clickable, not just the radio button.
        setOnClickListener(new FeedbackClickListener(this, 3));
    }

    public void setChecked(boolean checked) {
        // The expand area shows only while the button is checked.
        this.expandView.setVisibility(checked ? View.VISIBLE : View.GONE);
        this.radioButton.setChecked(checked);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Subclasses return true when the current input can't be used, for example when an id is
     * missing or has the wrong length.
     */
    public abstract boolean isInputInvalid();

    public abstract IdConfig getConfigModel();

    public abstract String getImageMode();
}
