/*
 * When an audio download fails, stops playback so the waiting row and the tick timer reset, then
 * shows a network error toast.
 */
package com.yy.android.easyoral.a.questionshare;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.yy.android.easyoral.common.util.ToastUtils;

class ShareErrorListener implements Response.ErrorListener {
    final QuestionShareAdapter adapter;
    ShareErrorListener(final QuestionShareAdapter adapter) {
        this.adapter = adapter;
    }
    public void onErrorResponse(final VolleyError error) {
        adapter.stopPlayback();
        ToastUtils.showToast("数据加载失败，请检查网络连接");
    }
}
