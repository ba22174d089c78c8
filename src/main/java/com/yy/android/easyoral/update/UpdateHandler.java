/*
 * Turns the codes posted by CheckUpdateCallback and DownloadThread into UpdateListener calls on
 * the handler's looper thread: 1 check result, 2 progress, 3 failure, 4 done, 5 cancelled. Values
 * such as needsUpgrade and downloadProgress are read from the manager at handling time, not
 * carried in the message.
 */
package com.yy.android.easyoral.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	
	final UpdateManager manager;
	
	UpdateHandler(UpdateManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		// 检查更新
		case 1:
			manager.callback.onCheckResult(manager.needsUpgrade, manager.updateMessage, manager.forceUpgrade);
			break;

		// 下载进度
		case 2:
			// msg.obj must hold the label string; DownloadThread sends one with every message 2.
			manager.callback.onProgress(manager.downloadProgress, msg.obj.toString());
			break;

		// 下载出错
		case 3:			
			manager.callback.onDownloadResult(false, msg.obj == null ? "" : msg.obj.toString());
			break;

		// 下载完成
		case 4:
			manager.callback.onDownloadResult(true, "");
			break;
			
		// 取消下载
		case 5:
			manager.callback.onBackgrounded();
			break;
		}
	}

};
