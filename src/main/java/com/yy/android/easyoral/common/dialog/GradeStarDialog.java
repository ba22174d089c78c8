/*
 * Star-rating dialog: onCreate sets the rating layout, sends both the positive and negative button
 * clicks to the same onClickListener field, and keeps the RatingBar for reading the chosen rating.
 */
package com.yy.android.easyoral.common.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import com.yy.android.easyoral.R;

public class GradeStarDialog extends AlertDialog {
	private static final String TAG = GradeStarDialog.class.getName();
	private RatingBar ratingBar;
	private View.OnClickListener onClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.dialog_grade_star);

		this.findViewById(R.id.grade_star_positive_button).setOnClickListener(
				this.onClickListener);
		this.findViewById(R.id.grade_star_negative_button).setOnClickListener(
				this.onClickListener);

		this.ratingBar = (RatingBar) this.findViewById(R.id.dialog_grade_star);
	}

	protected GradeStarDialog() {
		super(null);
	}

}
