/*
 * Holds the update state shared by CheckUpdateCallback, DownloadThread and UpdateHandler, which
 * read and write its package-private fields. checkForUpdate needs mounted external storage; it
 * loads the installed version, then sends the request. startDownload runs a DownloadThread, and
 * installApk opens the saved APK and finishes the activity. Defaults for the file name, URL and
 * prompt come from string resources, and the check result and download replace them.
 */
package com.yy.android.easyoral.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.tools.CacheDirUtils;

import java.io.File;

public class UpdateManager {


	Context context;
	
	int newVersionCode;
	private String currentVersionName; 
	int currentVersionCode;
	
	String newVersionName;
	String updateMessage;
	int downloadProgress;
	boolean forceUpgrade = false;
	public String downloadUrl;
	public String promptText;
	public String apkFileName;
	
	/**
	 * Set by cancelDownload and read by DownloadThread after each chunk; only the constructor
	 * clears it.
	 */
	boolean cancelled = false;
	UpdateListener callback;
	/* 下载保存路径 */
	String storageDir;

	/**
	 * A Handler built with no looper argument binds to the thread that constructs this manager.
	 */
	Handler handler = new UpdateHandler(this);

	public UpdateManager(Context context, UpdateListener callback) {
		this.context = context;	
		this.callback = callback;
		this.apkFileName = context.getString(R.string.apk_name);
		this.downloadUrl = context.getString(R.string.apk_download_url);
		this.promptText = context.getString(R.string.apk_download_mode_prompt);
		this.storageDir = CacheDirUtils.getCacheFilePath(this.context, null);
		cancelled = false;
	}

	/**
	 * 获取软件版本号
	 */
	private void loadCurrentVersion() {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			currentVersionName = packageInfo.versionName;
			currentVersionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package falls back to code 0, so any positive server code makes
			// needsUpgrade true.
			currentVersionName = "0";
			currentVersionCode = 0;
		}
	}

	boolean needsUpgrade = false;
	/**
	 * 检测软件更新
	 */
	public void checkForUpdate() {
		// Without mounted storage no request is sent, so no result callback follows the toast.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(context, "SD卡不存在，无法更新程序！", Toast.LENGTH_SHORT)
					.show();
			needsUpgrade = false;
		} else {
			loadCurrentVersion();
			DataManager.getInstance().checkUpdate(context, new CheckUpdateCallback(this));
		}
	}

	/**
	 * 安装软件
	 */
	public void installApk() {
		File appFile = new File(storageDir, apkFileName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(appFile),
				"application/vnd.android.package-archive");
		// context must be an Activity, because it is cast to one and finished after the installer
		// starts.
		context.startActivity(intent);
		((Activity) context).finish();
	}

	public void startDownload() {
		new DownloadThread(this).start();
	}

	public void cancelDownload() {
		cancelled = true;
	}
}
