/*
 * Downloads the APK at manager.downloadUrl into storageDir on a background thread and reports
 * through the manager's handler. It posts message 2 with a size label for each chunk, 4 at end of
 * stream, 5 when stopped by the cancelled flag, and 3 with the exception message on failure. The
 * percent goes into manager.downloadProgress, which the handler reads when it handles message 2.
 */
package com.yy.android.easyoral.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载新版本的线程
 */
class DownloadThread extends Thread {
	
	final UpdateManager manager;
	
	DownloadThread(UpdateManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void run() {
		try {
			URL url = new URL(manager.downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();

			int count = 0;
			String size;
			boolean isSmall;
			// Under 1 MiB the label shows whole kilobytes, so 524288 bytes gives 512KB. Larger
			// files show megabytes to two places, so 1572864 bytes gives 1.50MB.
			if (length < 1024 * 1024) {
				size = (length / 1024) + "KB";
				isSmall = true;
			} else {
				size = new BigDecimal(length / 1024.0f / 1024.0f).setScale(2, BigDecimal.ROUND_HALF_UP) + "MB";
				isSmall = false;
			}
			
			// The name comes from the new version code, so 13 gives edu100_13.apk. installApk
			// later opens the file through the same apkFileName field.
			manager.apkFileName = "edu100_" + manager.newVersionCode + ".apk";
			File apkfile = new File(manager.storageDir, manager.apkFileName);
			if (apkfile.exists()) {
				apkfile.delete();
			}
			FileOutputStream fos = new FileOutputStream(apkfile);

			int numread;
			byte buf[] = new byte[512];
			do {
				numread = is.read(buf);
				count += numread;
				// Percent is count divided by length, times 100, truncated: 262144 of 1048576
				// bytes gives 25.
				manager.downloadProgress = (int) (((float) count / length) * 100.0f);
				// 更新进度
				String progressLabel;
				if (isSmall) {
					progressLabel = (count / 1024 + "KB") + " / " + size;
				} else {
					progressLabel = new BigDecimal(count / 1024.0f / 1024.0f).setScale(2, BigDecimal.ROUND_HALF_UP) + "MB / " + size;
				}
				manager.handler.sendMessage(manager.handler.obtainMessage(2, progressLabel));
				// read returns -1 at end of stream. The label for that pass is still posted before
				// message 4.
				if (numread <= 0) {
					// 下载完成
					manager.handler.sendEmptyMessage(4);
					break;
				} else {
					fos.write(buf, 0, numread);
				}
			} while (!manager.cancelled);

			if (manager.cancelled) {
				// 取消下载
				manager.handler.sendEmptyMessage(5);
			}
			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			manager.handler.sendMessage(manager.handler.obtainMessage(3, e.getMessage()));
		} catch (IOException e) {
			e.printStackTrace();
			manager.handler.sendMessage(manager.handler.obtainMessage(3, e.getMessage()));
		}
	}
}
