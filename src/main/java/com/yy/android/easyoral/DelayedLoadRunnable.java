/*
 * Run by MainActivity two seconds after creation: it calls the activity's onDelayedStart, then
 * creates an UpdateDialogController and sets it interactive.
 */
package com.yy.android.easyoral;

import com.yy.android.easyoral.update.UpdateDialogController;

class DelayedLoadRunnable implements Runnable {

    final MainActivity activity;

    DelayedLoadRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onDelayedStart();

        new UpdateDialogController(activity).setInteractive(true);

    }

}
