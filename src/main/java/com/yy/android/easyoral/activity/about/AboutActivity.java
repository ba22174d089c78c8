/*
 * Shows the about screen with four tappable views (about, feedback, update check and agreement)
 * and routes every tap to one shared AboutClickListener, which tells them apart by view id.
 */
package com.yy.android.easyoral.activity.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;

public class AboutActivity extends DelegateActivity {
    /**
     * One listener instance serves all four views; it switches on the clicked view's id, so any
     * view wired here needs a matching case there.
     */
    private View.OnClickListener clickListener = new AboutClickListener(this);

    private View aboutButton;

	private View feedbackButton;

	private View updateButton;
	private TextView agreementButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        getTitleBar().setTitle(R.string.about);
        getSubtitleBar().setText(getString(R.string.about));

        aboutButton = findViewById(R.id.button_about);
        aboutButton.setOnClickListener(clickListener);
        feedbackButton = findViewById(R.id.button_feedback);
        feedbackButton.setOnClickListener(clickListener);
        updateButton = findViewById(R.id.button_update);
        updateButton.setOnClickListener(clickListener);
        // Only the agreement view is kept as a TextView; the cast fails if the layout's view with
        // this id is not a TextView.
        agreementButton=(TextView) findViewById(R.id.agreement);
		agreementButton.setOnClickListener(clickListener);
    }
}
