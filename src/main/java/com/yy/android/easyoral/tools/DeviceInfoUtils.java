/*
 * Static helpers that read device and app state: storage space, network and APN type, package
 * version, screen metrics, a cached device id, and the push-enabled preference. The network
 * helpers build on each other. getNetworkTypeName yields "unknown", "wifi", "2G" or "3G";
 * getApnName consults getApnInfo only on "2G"; isCmwap and hasNetwork test those results. Several
 * lookups catch exceptions and return a fixed default rather than throwing.
 */
package com.yy.android.easyoral.tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.yy.android.easyoral.ProcessApplication;
import com.yy.android.easyoral.global.CacheKeys;
import com.yy.android.easyoral.global.TestTaskState;

import java.util.List;

public class DeviceInfoUtils
{
	/**
	 * 判断外部存储是否有效
	 */
	public static boolean isExternalStorageMounted()
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			return true;
		}
		return false;
	}

	/**
	 * 在外部存储上创建文件的时候，判断是否有足够的空间（超过2M）
	 */
	public static boolean hasEnoughStorage()
	{
		try
		{
			long availableSize = getAvailableStorageSize();
			// Sizes are whole megabytes, so up to 2 MB counts as too little: 2 MB free returns
			// false, and 3 MB returns true.
			if (availableSize <= 2)
			{
				return false;
			}
		}
		catch (Exception e)
		{
			// A failure to read the size counts as enough space.
			return true;
		}
		return true;
	}

	/**
	 * 获取外部存储的可用大小
	 * 
	 * @return MB
	 */
	public static long getAvailableStorageSize()
	{
		// 获得sdcard上 SD卡的文件的大小
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().toString());
		long blocks = statFs.getAvailableBlocks();// 获取SDcard上可用的BLOCK数
		long blockSize = statFs.getBlockSize();// 每个block 的大小
		// Multiplies before dividing and rounds down at each division: 1000 blocks of 4096 bytes
		// give 4,096,000 bytes, then 4000, then 3 MB.
		return blockSize * blocks / 1024 / 1024;
	}

	/**
	 * 运营商是否使用cmwap的apn
	 */
	public static boolean isCmwap(Context context)
	{
		String type = getApnName(context);
		if ("cmwap".equals(type))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public static boolean hasNetwork(Context context)
	{
		String type = getNetworkTypeName(context);
		// Of the four names getNetworkTypeName returns, only "unknown" is a suffix of this
		// literal, so only that result means no network.
		if ("unknown".endsWith(type))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * 获取Apn类型
	 */
	public static String getApnName(Context context)
	{
		String type = "cmnet";
		// The APN is examined only on 2G mobile networks; wifi, 3G and no network all report
		// "cmnet".
		if (getNetworkTypeName(context).equals("2G"))
		{
			type = getApnInfo(context);
		}
		return type;
	}

	/**
	 * 获取Apn类型
	 */
	public static String getApnInfo(Context context)
	{
		String curApnText = "cmnet";
		try
		{
			ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connManager != null)
			{
				NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobileInfo != null && mobileInfo.isConnected())
				{
					// Case is ignored, and a null extra info does not match, so it falls to
					// "cmnet".
					if ("cmwap".equalsIgnoreCase(mobileInfo.getExtraInfo()))
					{
						curApnText = "cmwap";
					}
					else
					{
						curApnText = "cmnet";
					}
				}
				else
				{
					curApnText = "cmnet";
				}
			}
			else
			{
				curApnText = "cmnet";
			}
		}
		catch (Exception e)
		{
			curApnText = "cmnet";
		}

		return curApnText;
	}

	/**
	 * 什么网络连同
	 */
	public static String getNetworkTypeName(Context context)
	{
		int networkType = 0;
		String type = "unknown";
		NetworkInfo networkInfo;
		ConnectivityManager connManager = (ConnectivityManager) context
			.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each early return reports "unknown", which hasNetwork reads as no connection.
		if (connManager == null)
		{
			return type;
		}
		else
		{
			try
			{
				networkInfo = connManager.getActiveNetworkInfo();
				if (networkInfo == null)
				{
					return type;
				}
			}
			catch (Exception e)
			{
				return type;
			}
		}
		// Any active non-wifi network is classed by its telephony network type, so every type
		// outside the five listed below, including newer or unknown ones, counts as "3G".
		if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
		{
			type = "wifi";
		}
		else
		{
			TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
			networkType = telephonyManager.getNetworkType();
			switch (networkType)
			{
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				type = "2G";
				break;
			default:
				type = "3G";
				break;
			}
		}
		return type;
	}

	/**
	 * 获取版本名
	 */
	public static String getVersionName(Context context)
	{
		String pkgName = context.getPackageName();
		String versionName = "";
		try
		{
			versionName = context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		return versionName;
	}

	/**
	 * 获取版本号
	 */
	public static int getVersionCode(Context context)
	{
		String pkgName = context.getPackageName();
		int versionCode = 1;
		try
		{
			versionCode = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		return versionCode;
	}

	/**
	 * 状态栏高度
	 */
	public static int getStatusBarHeight(Context context)
	{
		// Fallback pixel height used when the internal dimension cannot be reached.
		int defaultHeight = 40;
		
		try
		{
			// Reads the platform's internal status_bar_height resource id through reflection, then
			// resolves it to pixels with this app's resources.
			Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
			Object object = dimenClass.newInstance();
			int height = Integer.parseInt(dimenClass.getField("status_bar_height").get(object)
	       	 		.toString());
	        return context.getResources().getDimensionPixelSize(height);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return defaultHeight;

	}

	/**
	 * 屏幕尺寸
	 * 
	 * @return {width, height}
	 */
	public static int[] getScreenSize(Context context)
	{
		DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
		return new int[] { displayMetrics.widthPixels, displayMetrics.heightPixels };
	}

	/**
	 * 是否允许有相应程序来响应这个intent
	 */
	public static boolean isIntentResolvable(Context context, Intent intent)
	{
		List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(
				intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (resolveInfoList.size() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 确保当前的操作在主线程中完成
	 */
	public static void checkMainThread()
	{
		// The check runs only when TestTaskState is enabled, and it then throws when called from a
		// thread other than the main looper's.
		if (TestTaskState.isEnabled())
		{
			if (Looper.myLooper() != Looper.getMainLooper())
			{
				throw new RuntimeException(
						"Make sure the content of your adapter is modified from UI thread");
			}
		}
	}

	/**
	 * Cached for the process once it holds a non-empty value; an empty value makes the next call
	 * look it up again.
	 */
	private static String deviceId = ""; // TelephonyManager获取出来的dev_id，IMEI_SN
	public static String getDeviceId()
	{
		Context context = ProcessApplication.getAppContext();
		if (TextUtils.isEmpty(deviceId) && context != null)
		{
			try
			{
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// The telephony id is tried first; any exception it throws is swallowed, and the
				// code falls through to the wifi MAC address.
				deviceId = tm.getDeviceId();
			}
			catch (Exception e)
			{
			}

			if (TextUtils.isEmpty(deviceId))
			{
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo != null)
				{
					deviceId = wifiInfo.getMacAddress();
				}

				// Keeps the cached value non-null, so the isEmpty test above and callers see ""
				// rather than null.
				if (deviceId == null)
				{
					deviceId = "";
				}
			}
		}
		return deviceId;
	}
	
	public static boolean isPushEnabled(Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(CacheKeys.getInfoCacheKey(), Context.MODE_PRIVATE);
		if(settings != null)
		{
			// Push counts as on until the user turns it off, because a missing key defaults to
			// true.
			return settings.getBoolean("PUSH_ON", true);
		}
		return true;
	}
	
	public static void setPushEnabled(Context context, boolean isOn)
	{
		SharedPreferences settings = context.getSharedPreferences(CacheKeys.getInfoCacheKey(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("PUSH_ON", isOn);
		// commit saves the value before returning.
		editor.commit();
	}
}
