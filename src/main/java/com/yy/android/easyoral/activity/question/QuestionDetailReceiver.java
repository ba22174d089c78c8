/*
 * Broadcast receiver that branches on the intent action and changes the state of the
 * QuestionDetailActivity it holds. Depending on the action, it finishes the activity, re-flags a
 * share through updateShareState, removes a cancelled share, or raises a comment or like counter
 * before telling the adapter to redraw. Any other action is ignored.
 */
package com.yy.android.easyoral.activity.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.android.easyoral.datamgr.entity.QuestionShareList;

class QuestionDetailReceiver extends BroadcastReceiver {

    final QuestionDetailActivity activity;

    QuestionDetailReceiver(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.yy.android.easyoral.finish_last_question_detail_activity")) {
            // The activity finishes only when the broadcast names this activity's task item; a
            // missing taskItemId defaults to -1, which matches only an item whose id is -1.
            if (intent.getIntExtra("taskItemId", -1) == activity.taskItem.id) {
                activity.finish();
                return;
            }
            return;
        } else if (action.equals("com.yy.android.easyoral.retry_upload_share")) {
            // This branch reads the extra key "ShareInfo" with a capital S, while the cancel
            // branch reads "shareInfo".
            QuestionShareList.ShareInfo shareInfo = (QuestionShareList.ShareInfo) intent
                    .getSerializableExtra("ShareInfo");
            for (int i = 0; i < activity.shareList.shares.size(); i++) {
                QuestionShareList.ShareInfo shareInfoTemp = activity.shareList.shares.get(i);
                // A share matches only when both uid and key agree; the first match goes to
                // updateShareState with true, and the search stops.
                if (shareInfoTemp.uid == shareInfo.uid
                        && shareInfoTemp.key.equals(shareInfo.key)) {
                    activity.updateShareState(i, true);
                    break;
                }
            }
            return;
        } else if (action.equals("com.yy.android.easyoral.finish_all_question")) {
            activity.finish();
            return;
        } else if (action.equals("com.yy.android.easyoral.question_share_cancel")) {
            QuestionShareList.ShareInfo shareInfo = (QuestionShareList.ShareInfo) intent
                    .getSerializableExtra("shareInfo");
            if (shareInfo == null) {
                return;
            }

            // When no key matches, nothing is removed.
            int pos = -1;
            // The search stops at the first share whose key matches, so with duplicate keys only
            // the earliest entry is removed.
            for (int i = 0; i < activity.shareList.shares.size(); i++) {
                if (shareInfo.key.equals(activity.shareList.shares.get(i).key)) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                activity.shareList.shares.remove(pos);
                activity.adapter.notifyDataSetChanged();
            }
            return;
        } else if (action.equals("com.yy.android.easyoral.question_share_comment_upload_success")) {
            // The count goes to selectedShare, the share currently held by the activity, not to a
            // share named in the intent; with none selected, nothing changes.
            if (activity.selectedShare != null) {
                activity.selectedShare.commentCount++;
                activity.adapter.notifyDataSetChanged();
            }
        } else if (action.equals("com.yy.android.easyoral.action.good_count_success")) {
            int eid = intent.getIntExtra("eid", -1);
            // A missing eid defaults to -1 and is skipped; otherwise the first share with that id
            // gains one like, and the adapter is notified even when no share matched.
            if (eid >= 0) {
                for (int i = 0; i < activity.shareList.shares.size(); i++) {
                    if (eid == activity.shareList.shares.get(i).id) {
                        activity.shareList.shares.get(i).likeCount++;
                        break;
                    }
                }
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
