/*
 * Collects free-text feedback and sends it to the server. The title bar's right button calls
 * submitFeedback through FeedbackSubmitListener, the left button goes through
 * FeedbackBackListener, and the input box is wired to a live counter and a 300-char limit filter.
 * A send shows a loading dialog that FeedbackCallback dismisses before closing the screen.
 */
package com.yy.android.easyoral.activity.about;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.DataManager;

public class FeedbackActivity extends DelegateActivity {
	/**
	 * Package-visible so the helper listeners, watcher and filter in this package can read the
	 * text and update the counter.
	 */
	EditText contentInput;
	TextView countView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		getTitleBar().setTitle("意见反馈");
		getSubtitleBar().setText("关于-意见反馈");

		getTitleBar().setHomeEnabled(true);
		getTitleBar().setRightText("提交");
		getTitleBar().setOnRightClickListener(new FeedbackSubmitListener(this));
		getTitleBar().setOnLeftClickListener(new FeedbackBackListener(this));

		contentInput = (EditText) findViewById(R.id.content);
		contentInput.addTextChangedListener(new CharCountWatcher(this));
		contentInput
				.setFilters(new InputFilter[] { new LengthLimitFilter(this) });
		// Looked up after the watcher is attached; CharCountWatcher only touches it on edits,
		// which cannot happen before onCreate returns.
		countView = (TextView) findViewById(R.id.count);
	}

	final void submitFeedback() {
		// Text under 30 chars is rejected locally with a toast and a tracking event; for example
		// 29 chars stops here, while 30 goes on to the request.
		if (this.contentInput.getEditableText().toString().length() < 30) {
			ToastUtils.showToast("内容太短，请再补充内容");
			StatHelper.trackEvent(
					context,
					"事件统计1",
					"意见提交-无效【少于30汉字】");
		} else {
			showLoadingDialog();
			DataManager.getInstance().sendFeedback(this,
					this.contentInput.getText().toString(),
					new FeedbackCallback(this));
		}
	}

}
