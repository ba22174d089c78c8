/*
 * Bridges the category listener to the caller's ResultCallback. On both outcomes it first resets
 * DataManager slot 0, so getQuestionCategories can run again at once. A failure passes only the
 * reason and drops errcode.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.QuestionCategoryData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class QuestionCategoryCallback implements ResultListener<QuestionCategoryData> {

	final DataManager outer;
	final ResultCallback callback;
    QuestionCategoryCallback(DataManager dataManager, ResultCallback Callback)
	{
    	outer = dataManager;
    	callback = Callback;
	}

	@Override
	public void onSuccess(QuestionCategoryData result)
	{
		outer.setThrottled(0, false);
		callback.onResult(true, result, null);
		
	}

	@Override
	public void onFailure(int errcode, String reason)
	{
		outer.setThrottled(0, false);
		callback.onResult(false, null, reason);
	}

}
