/*
 * Feeds a category request result back into PracticeTabFragment by writing its fields directly.
 */
package com.yy.android.easyoral;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.QuestionCategoryData;

class QuestionCategoryCallback implements ResultCallback<QuestionCategoryData> {

    final PracticeTabFragment owner;

    QuestionCategoryCallback(final PracticeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, QuestionCategoryData result, String errMsg) {
        // A success with a null or empty category list is treated as a failure and takes the error
        // branch.
        if (success && (result != null) && (result.categories.size() > 0)) {
            owner.categoryData = result;
            owner.categoryAdapter.setData(owner.categoryData);
            owner.loadingView.setState(1);
            owner.categoryAdapter.notifyDataSetChanged();
        } else {
            // A null or empty message gives no toast, but the loading view still gets the failure
            // state.
            if ((errMsg != null) && !errMsg.equals("")) {
                ToastUtils.showToast(errMsg);
            }
            owner.loadingView.setState(3);
        }
    }

}
