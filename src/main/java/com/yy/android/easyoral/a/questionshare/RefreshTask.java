/*
 * One-second tick: while a row plays it redraws the list and schedules itself again, and once
 * playingPosition drops below 0 it stops.
 */
package com.yy.android.easyoral.a.questionshare;

class RefreshTask implements Runnable {
    final QuestionShareAdapter adapter;
    RefreshTask(final QuestionShareAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void run() {
        if (adapter.playingPosition < 0) {
            adapter.stopTimer();
        } else {
      		adapter.refresh();
      		adapter.handler.postDelayed(adapter.tickTask, 1000);
        }
    }
}
