/*
 * Reuses QuestionAnswerShareInfoListIo's parsing into QuestionShareList and changes only the
 * endpoint path. The constructor always passes true as the parent's boolean argument.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import com.yy.android.easyoral.datamgr.entity.QuestionShareList;

/**
 * 一道题下我点评过的答题：与答题列表同样的格式
 */
public class MyCommentAnswerShareInfoListIo extends QuestionAnswerShareInfoListIo {

    public MyCommentAnswerShareInfoListIo(Context context, RequestParams params, ResultListener<QuestionShareList> callback) {
        super(context, params, true, callback);
    }

    @Override
    protected String getPath() {
        return "toefl/spoken/ex_comment/my_lists";
    }
}
