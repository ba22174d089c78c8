/*
 * Shows push comments as status-bar notifications that open the main screen. The parent
 * constructor first probes the platform's notification text colour. Each showNotification builds a
 * fresh custom view in that colour and attaches a pending intent carrying the item's eid. It then
 * posts the notification under the next number from a static counter, so notifications stack
 * instead of replacing each other.
 */
package com.yy.android.easyoral.pushmessage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.yy.android.easyoral.MainActivity;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.tools.DateFormatUtil;

public class PushNotifier extends NotificationColorDetector
{
	/**
	 * Shared by all instances, so two notifiers in one process still hand out distinct ids; the
	 * count starts at 0 each time the process starts.
	 */
	private static int notificationId = 0;
	private RemoteViews remoteViews = null;
	private Notification notification = null;
	private Intent launchIntent = null;
	
	public PushNotifier(Context context)
	{
		super(context);
		// 初始化消息启动程序入口信息
		launchIntent = new Intent(Intent.ACTION_MAIN);
		launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName launchName = new ComponentName(context, MainActivity.class);
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		launchIntent.setComponent(launchName);
	}
	
	public void showNotification(String eid, String title, String comment,
			long time)
	{
		NotificationManager mNotificationMgr = 
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		updateRemoteViews(title, comment, time);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;	// 点击之后就会消失
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText =comment;
		notification.contentView = remoteViews;
		
		Intent intentToLaunch = new Intent(context,MainActivity.class);
		intentToLaunch.setAction("com.yy.android.easyoral.action.message_push_comment");
		intentToLaunch.putExtra("eid", eid);
		// The notification's id is the request code, so each notification keeps its own eid.
		PendingIntent ri =
			    PendingIntent.getActivity(context, notificationId,
			        intentToLaunch,
			        PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = ri;
		// The post-increment posts under the same id that served as the request code above, then
		// advances the counter for the next message.
		mNotificationMgr.notify(notificationId++, notification);
	}
	
	private void updateRemoteViews(String title, String comment, long time)
	{
		remoteViews = new RemoteViews(context.getPackageName(),R.layout.drawer_msg_item_for_notification);
		remoteViews.setTextViewText(R.id.msg_owner_tv, title);
		remoteViews.setTextViewText(R.id.msg_content_tv, comment);
		// The time is handed to the formatter as its decimal string.
		remoteViews.setTextViewText(R.id.msg_date_tv, DateFormatUtil.formatDate(String.valueOf(time),null));
		// Without a probed colour, the layout's own text colours stay in place.
		if(textColor != null)
		{
			remoteViews.setTextColor(R.id.msg_owner_tv, textColor);
			remoteViews.setTextColor(R.id.msg_content_tv, textColor);
			remoteViews.setTextColor(R.id.msg_date_tv, textColor);
		}
	}
	
	/**
	 * 取消所有通知
	 */
	public void cancelAllNotifications()
	{
		NotificationManager mNotificationMgr = 
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationMgr.cancelAll();
	}
}
