/*
 * Reads the distribution channel name from the app's EASYORAL_CHANNEL manifest meta-data, and
 * falls back to "official" when it is missing or empty.
 */
package com.yy.android.easyoral.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 获取渠道信息
 *
 */
public class ChannelUtils {

	public static String getChannelName(Context context)
	{
		String channel = null;
		try{
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			channel = applicationInfo.metaData.getString("EASYORAL_CHANNEL");
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		// A failed package lookup leaves channel null, which this fallback also replaces.
		if(TextUtils.isEmpty(channel))
		{
			channel = "official";
		}
		return channel;
		
	}
}
