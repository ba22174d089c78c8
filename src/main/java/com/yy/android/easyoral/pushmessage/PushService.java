package com.yy.android.easyoral.pushmessage;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.yy.android.easyoral.MainActivity;
import com.yy.android.easyoral.activity.NoDisplayActivity;

/**
 * 推送的服务
 */
public class PushService extends Service
{
	private PushClientThread pushThread;
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();		
		// Starts the push thread only while the main activity is running; otherwise it opens
		// NoDisplayActivity in a fresh task instead.
		if(MainActivity.isRunning)
		{
			startPushThread(); 
		}
		else
		{
			Intent i = new Intent(this,NoDisplayActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
		}
	}
	
	private void startPushThread()
	{
		// Guards against a second thread, since onCreate and onStartCommand can both call this.
		if(pushThread == null)
		{
			pushThread = new PushClientThread(this);
			pushThread.start();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(pushThread != null)
		{
			// Removes posted notifications and stops the thread, which ends its MQTT client, so a
			// later start does not run a second client beside it.
			pushThread.clearNotifications();
			pushThread.interrupt();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		startPushThread();
		return super.onStartCommand(intent, flags, startId);
	}

	
}
