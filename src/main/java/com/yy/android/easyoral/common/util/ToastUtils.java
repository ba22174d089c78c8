/*
 * Shows short messages through one lazily created Toast, bound to the application context and
 * placed at the bottom 250 pixels up. Each call reuses it with new text, and null or empty
 * messages are ignored.
 */
package com.yy.android.easyoral.common.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.yy.android.easyoral.ProcessApplication;

/**
 * 提示框，复用同一个Toast显示提示。
 * 
 */
public class ToastUtils {

	private static Toast toast = null;
	private static Toast fallbackToast = null;

	/**
	 * 显示提示
	 * 
	 * @param message
	 */
	public static void showToast(String message) {
		if (!TextUtils.isEmpty(message)) {
			if (toast == null) {
				toast = Toast.makeText(ProcessApplication.getAppContext(), "",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.BOTTOM, 0, 250);
			}
			toast.setText(message);
			toast.show();
		}
	}

	
}
