/*
 * Runs after the user confirms a delete: it fixes the adapter's playback index for the removed
 * row, then leaves the removal to the item callback.
 */
package com.yy.android.easyoral.a.questionshare;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteClickListener parent;
    final int position;

    DeleteConfirmListener(final DeleteClickListener parent, final int position) {
        this.parent = parent;
        this.position = position;
    }

    public void onClick(final View view) {
        if (parent.adapter.playingPosition == this.position) {
            parent.adapter.stopPlayback();
        }
        // Later rows shift up by one, so the playing index follows its item: playing 5, deleting 2
        // leaves 4.
        if (this.position < parent.adapter.playingPosition) {
            final QuestionShareAdapter questionShareAdapter = parent.adapter;
            --questionShareAdapter.playingPosition;
        }
        if (parent.adapter.itemListener != null) {
            parent.adapter.itemListener.onItemDelete(this.position);
        }
    }
}
