/*
 * A vertical LinearLayout whose first child is an inflated header and whose later children are
 * option rows. Folding hides every child after index 0 and sets the header arrow's selected state.
 * Header clicks go to FeedbackClickListener with this view and 2, and subclasses hear each change
 * through onFoldChanged.
 */
package com.bytedance.tools.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenix.app.R;

import app.ui.FeedbackClickListener;

/**
 * A group row: a header (child 0) with the title and an arrow, and the option rows below it. folded
 * is the fold flag; a click on the header flips it.
 */
public class FoldSpinnerView extends LinearLayout {
    public String titleText;
    public boolean folded;

    public FoldSpinnerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Adds the header as child 0; titleText and folded must be set first.
     */
    public final void initHeader() {
        // Inflated without attaching so it can be inserted at index 0 even if rows were added
        // first.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_fold_header, this, false);
        ((TextView) header.findViewById(R.id.fold_title)).setText(titleText);
        header.setOnClickListener(new FeedbackClickListener(this, 2));
        addView(header, 0);
    }

    public final void setIsFold(boolean fold) {
        folded = fold;
        // initHeader must have run first, since applyFold reads the arrow from child 0.
        applyFold();
    }

    public final void setTitleText(String title) {
        // Also updates the header's label, so it too requires initHeader to have run.
        titleText = title;
        ((TextView) getChildAt(0).findViewById(R.id.fold_title)).setText(title);
    }

    /**
     * Shows the option rows when unfolded, hides them when folded, and reports the state to onFoldChanged.
     */
    public final void applyFold() {
        // Starts at 1 to skip the header; rows added after the last applyFold keep their own
        // visibility until the next call.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(folded ? GONE : VISIBLE);
        }
        ((ImageView) getChildAt(0).findViewById(R.id.fold_arrow)).setSelected(!folded);
        onFoldChanged(folded);
    }

    /**
     * Empty hook called at the end of every applyFold with the new state; override to react.
     */
    public void onFoldChanged(boolean fold) {
    }
}
