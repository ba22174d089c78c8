/*
 * Retry hook for the practice tab's loading view: it reloads the categories and always returns
 * true.
 */
package com.yy.android.easyoral;

import com.yy.android.easyoral.common.RetryCondition;

class ReloadListener implements RetryCondition {
	final PracticeTabFragment owner;
	
	ReloadListener(PracticeTabFragment f) {
		owner = f;
	}

	@Override
	public boolean canRetry() {
		owner.loadCategories();
		return true;
	}
}
