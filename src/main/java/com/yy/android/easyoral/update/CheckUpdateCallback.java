/*
 * Receives the server's update check. On success it copies the result into UpdateManager fields,
 * decides needsUpgrade, and posts message 1 so UpdateHandler reports the result on the handler's
 * thread. On failure it closes the loading dialog, which needs manager.context to be an
 * AbsBaseActivity, and shows a toast.
 */
package com.yy.android.easyoral.update;

import com.yy.android.easyoral.common.activity.AbsBaseActivity;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.CheckUpdateResult;

class CheckUpdateCallback implements ResultCallback<CheckUpdateResult> {
	
	final UpdateManager manager;
	
	CheckUpdateCallback(UpdateManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onResult(boolean ok, CheckUpdateResult resultObj, String msg) {
		if (ok && resultObj != null) {
			manager.downloadUrl = resultObj.url;
			manager.forceUpgrade = resultObj.forceUpgrade;
			manager.newVersionCode = resultObj.newVerCode;
			manager.newVersionName = resultObj.newVerName;
			manager.updateMessage = resultObj.newVerInfo;
			
			if (manager.forceUpgrade) {
				// 如果服务端提示需要强制升级，则客户端必须升级无疑
				manager.needsUpgrade = true;
			} else if (resultObj.needUpgrade == 1) {
				manager.needsUpgrade = true;
			} else {
				// Without a forced or flagged upgrade, version codes decide. For example, current
				// 12 and new 13 give true, while equal codes give false; loadCurrentVersion sets
				// the current code before the request.
				if (manager.currentVersionCode < manager.newVersionCode) {
					manager.needsUpgrade = true;
				} else {
					manager.needsUpgrade = false;
				}
			}
			
			Logger.debug("UpdateManager", "curVersionCode=" + manager.currentVersionCode + ",newVersionCode=" + manager.newVersionCode + 
					",forceUpgrade=" + manager.forceUpgrade);
			// Must follow the field writes above, because UpdateHandler reads those fields when it
			// handles message 1.
			manager.handler.sendEmptyMessage(1);
		} else { // 请求更新信息失败
			// The manual check shows a loading dialog that no result will close.
			((AbsBaseActivity) manager.context).dismissLoadingDialog();
			// A null or empty server message falls back to the fixed toast text.
			if (msg != null && !msg.equals("")) {
				ToastUtils.showToast(msg);
			} else {
				ToastUtils.showToast("更新失败");
			}
		}
	}

}
