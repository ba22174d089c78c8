/*
 * Popup with three buttons spanning the screen width, all laid out in the constructor. The third
 * button closes the dialog by default. The three setters attach caller actions; because a view
 * keeps only one click listener, setThirdListener replaces the close action, and such a caller
 * must dismiss the dialog itself.
 */
package com.yy.android.easyoral.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yy.android.easyoral.MainActivity;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.dialog.PopupDialog;

public class ThreeButtonDialog extends PopupDialog {
	private Button firstButton;

	private Button secondButton;

	private Button thirdButton;

	public ThreeButtonDialog(Context context) {
		super(context, R.style.popupDialogStyle);
		setContentView(R.layout.dialog_three_btn);
		setAnimStyle(R.style.animTranslucent);

		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.rootLinearLayout);
		ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
		// Width comes from MainActivity.screenWidth, so it must be set before this dialog is
		// built.
		lp.width = MainActivity.screenWidth;
		rootLayout.setLayoutParams(lp);

		firstButton = (Button) findViewById(R.id.first_btn);
		secondButton = (Button) findViewById(R.id.second_btn);
		thirdButton = (Button) findViewById(R.id.third_btn);
		thirdButton.setOnClickListener(new DismissClickListener(this));
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected void onRelease() {

	}

	public void setFirstListener(View.OnClickListener listener) {
		// The null check skips a button that the layout did not provide.
		if (firstButton != null)
			firstButton.setOnClickListener(listener);
	}

	public void setSecondListener(View.OnClickListener listener) {
		if (secondButton != null)
			secondButton.setOnClickListener(listener);
	}

	public void setThirdListener(View.OnClickListener listener) {
		if (thirdButton != null)
			thirdButton.setOnClickListener(listener);
	}
}
