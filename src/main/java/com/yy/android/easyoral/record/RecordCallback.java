/*
 * These are the events RecordController reports during a recording, from start through ticks,
 * warnings and timeout to stop, cancel or commit.
 */
package com.yy.android.easyoral.record;

public interface RecordCallback {
	void onRecordStart();
	
	void onTick(int seconds, int volumeIcon);

	void onNearLimit();
	
	void onFinalWarning();
	
	void onRecordCancel();
	
	void onRecordCommit(String recordPath, int seconds);
	
	void onRecordStop();
	
	void onTimeout();
}
