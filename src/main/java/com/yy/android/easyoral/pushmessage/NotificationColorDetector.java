/*
 * Finds the text colour that the platform uses in its default notification layout, so custom
 * notification views can match it. The constructor builds a throwaway notification whose title is
 * a marker string and inflates its content view into a temporary layout. It then searches the
 * resulting views for that marker. Subclasses read the found colour from textColor, which stays
 * null if no colour was found.
 */
package com.yy.android.easyoral.pushmessage;

import android.app.Notification;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NotificationColorDetector {
	protected Context context;
	protected Integer textColor = null;

	private final String sampleText = "SOME_SAMPLE_TEXT";

	public NotificationColorDetector(Context context) {
		this.context = context;

		probeNotificationColor();
	}

	private boolean detectTextColor(ViewGroup content) {
		boolean founded = false;
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			if (child instanceof TextView) {
				TextView text = (TextView) child;
				if (sampleText.equals(text.getText().toString())) {
					textColor = text.getTextColors().getDefaultColor();
					founded = true;
					android.view.WindowManager windowManager = (android.view.WindowManager) context
							.getSystemService(Context.WINDOW_SERVICE);
					DisplayMetrics metricsB = new DisplayMetrics();
					Display display = windowManager.getDefaultDisplay();
					display.getMetrics(metricsB);
					break;
				}
			}
			// Nested groups are searched too, since the title view may sit below the top level; a
			// match there sets textColor directly.
			if (child instanceof ViewGroup) {
				ViewGroup childViewGroup = (ViewGroup) content.getChildAt(i);
				detectTextColor(childViewGroup);
			}
		}

		return founded;
	}

	private void probeNotificationColor() {
		if (textColor == null) {
			try {
				Notification tmpNotification = new Notification();
				tmpNotification.setLatestEventInfo(context, sampleText, "Utest", null);
				LinearLayout tmpView = new LinearLayout(context);
				ViewGroup content = (ViewGroup) tmpNotification.contentView.apply(context, tmpView);

				detectTextColor(content);

				tmpView.removeAllViews();
			} catch (Exception e) {
				// Any failure while building or inflating the sample leaves textColor null, and
				// PushNotifier reads that as keeping the layout's own colours.
				textColor = null;
			}
		}
	}
}
