/*
 * Shows a star-rating layout with confirm and cancel buttons. The views are looked up in onCreate,
 * both buttons get the same click listener field, and the rating bar is kept for later use.
 */
package com.yy.android.easyoral.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import com.yy.android.easyoral.R;

public class GradeStarDialog extends AlertDialog{
	@SuppressWarnings("unused")
	private static final String TAG = GradeStarDialog.class.getName();
	protected GradeStarDialog() {
		super(null);
	}
	private View.OnClickListener clickListener;
	private RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grade_star);
		// findViewById returns views only after setContentView, so this lookup must follow the
		// line above.
		findViewById(R.id.btn_confirm).setOnClickListener(clickListener);
		findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
		ratingBar = (RatingBar) findViewById(R.id.grade_rb);
    }

   
}
