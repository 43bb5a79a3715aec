/*
 * Builds the feedback screen from its layout: a header with a back control, the message field, and
 * a progress view hidden until needed. The submit click goes to FeedbackClickListener, which
 * receives this activity and 1 and so can reach its public fields.
 */
package com.bytedance.tools.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bytedance.tools.ui.view.DoubleColorBallAnimationView;
import com.renmenix.app.R;

import app.ui.BaseBackActivity;
import app.ui.FeedbackClickListener;

/**
 * Feedback screen: a message field and a submit button that zips the tool logs and uploads them.
 * uploading tells whether an upload is running; result is the last upload's outcome.
 */
public final class FeedBackActivity extends BaseBackActivity {
    public EditText messageInput;
    public DoubleColorBallAnimationView progressView;
    /**
     * Public and non-final so the click listener, which receives this activity, can reach it.
     */
    public boolean uploading;
    public String result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showHeader(getString(R.string.tools_feedback_title), true);
        messageInput = findViewById(R.id.feedback_message);
        progressView = findViewById(R.id.feedback_progress);
        // Hidden at start whatever visibility the layout gives it.
        progressView.setVisibility(View.GONE);
        findViewById(R.id.feedback_submit).setOnClickListener(new FeedbackClickListener(this, 1));
    }
}
