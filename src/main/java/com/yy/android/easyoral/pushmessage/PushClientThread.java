/*
 * Runs the app's push connection on its own thread. run builds an MQTT client over a file-backed
 * token store and connects with the device, app and user ids. It then loops forever, waking every
 * 30 seconds to retry a connect that threw. The client calls back into connectionLost, which
 * reconnects, and into publishArrived, which turns comment messages into notifications.
 * connectMqtt, disconnectMqtt and the shutdown path all hold clientLock, so connecting,
 * disconnecting and terminating do not overlap across threads. Interrupting the thread ends the
 * loop and terminates the client.
 */
package com.yy.android.easyoral.pushmessage;

import android.app.ActivityManager;
import android.content.Context;

import com.ibm.mqtt.IMqttClient;
import com.ibm.mqtt.MqttBrokerUnavailableException;
import com.ibm.mqtt.MqttClient;
import com.ibm.mqtt.MqttContext;
import com.ibm.mqtt.MqttException;
import com.ibm.mqtt.MqttNotConnectedException;
import com.ibm.mqtt.MqttPersistenceException;
import com.ibm.mqtt.MqttSimpleCallback;
import com.yy.android.easyoral.global.TestTaskState;
import com.yy.android.easyoral.common.config.AppPaths;
import com.yy.android.easyoral.common.log.LogWriter;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.tools.DeviceInfoUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushClientThread extends Thread implements MqttSimpleCallback
{
	/** 最后一次连接服务器的时间 */
	private long lastConnectTime = 0;
	private long startTime = 0;
    private long reconnectInterval = 5 * 60 * 1000;
    
    private Context context;
    private PushNotifier pushNotifier;
    private MqttContext mqttContext;
    private IMqttClient mqttClient;
    
    /**
     * A zero-length array that serves as the monitor for connecting, disconnecting and terminating
     * mqttClient.
     */
    private byte[] clientLock = new byte[0];
	
	public PushClientThread(Context context)
	{
		this.context = context;		
		pushNotifier = new PushNotifier(context);
	}
	
	/** 判断app是否在后台运行 */
	private boolean isAppInBackground() 
	{
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
		// Newer systems list only this app's own tasks: none at all means nothing of it is in front.
		if (tasksInfo.isEmpty()) {
			return true;
		}
		String currentAppName = context.getPackageName();
		// Compares package names of the top activity, so any activity of this app in front counts
		// as foreground.
		String topTaskPackageName = tasksInfo.get(0).topActivity.getPackageName();
		return !currentAppName.equals(topTaskPackageName);
	}
	
	/**
	 * 清除所有通知
	 */
	public void clearNotifications()
	{
		pushNotifier.cancelAllNotifications();
	}
	
	@Override
	public void run()
	{
        try 
        {
        	String pid = "yy_edu_easyoral";
        	FileMqttPersistence persistence = new FileMqttPersistence();
        	// The token file lives in the app data directory; if it does not exist yet, open only
        	// logs the failure, and saveToken creates the file later.
        	String persistenceFileName = AppPaths.dataDir + "/yyedu.dat";
        	persistence.open(persistenceFileName);
        	
			mqttClient = MqttClient.createMqttClient(TestTaskState.serverAddress, persistence);
			mqttClient.registerSimpleHandler(this);
			
			mqttContext = new MqttContext();
			mqttContext.setDeviceId(DeviceInfoUtils.getDeviceId());
			mqttContext.setAppId(pid);
			long uid = LoginManager.getInstance().getLoginInfo().yyUid;
			mqttContext.setYYUid(uid);
			mqttContext.setPlatform((byte) 1);
			connectMqtt();
			
			LogWriter.info("push_service","uid:"+uid+", deviceID:"+DeviceInfoUtils.getDeviceId()+", url:"+TestTaskState.serverAddress);
			
		} catch (MqttException e) {
			LogWriter.error("push_service",e);
			e.printStackTrace();
			// If setting up the client throws, any client already created is disconnected, and the
			// loop below still runs, so the thread stays alive until it is interrupted.
			disconnectMqtt();
		}
        // push service
        try {
            while (true) 
            {
            	if(startTime == 0)
            	{
            		startTime = System.currentTimeMillis();
            	}
                // Sleeps 30 seconds per loop, logging a heartbeat each time and retrying a connect
                // that failed.
                sleep(30000);
                LogWriter.info("push_service","running...");
                // Example: a connect at time T that throws leaves lastConnectTime at T, so the
                // next 30-second tick calls connectMqtt again; a connect that returns resets it to
                // 0, and later ticks skip it.
                if (lastConnectTime != 0) {
                    connectMqtt();
                }
            }
        } catch (InterruptedException e) {
        	e.printStackTrace();
        	// Terminating under the lock keeps a reconnect from connectionLost from running at the
        	// same moment.
        	synchronized (clientLock) {
            	if(mqttClient != null)
            		mqttClient.terminate();
			}
        }

	}
	
    private void connectMqtt() {
    	synchronized (clientLock) {
        	try {
    	       	if(mqttClient != null)
            	{
            		// Stays set while the connect fails, so the heartbeat retries it.
            		lastConnectTime = System.currentTimeMillis();
            		mqttClient.connect(mqttContext, (short) 40);
            		lastConnectTime = 0;
            	}
    		} catch (MqttPersistenceException e) {
    			e.printStackTrace();
    		} catch (MqttBrokerUnavailableException e) {
    			e.printStackTrace();
    		} catch (MqttNotConnectedException e) {
    			e.printStackTrace();
    		} catch (MqttException e) {
    			e.printStackTrace();
    		}
		}

    }

    public void disconnectMqtt() {
    	synchronized (clientLock) {
        	try {
    			if (mqttClient != null) {
    				mqttClient.disconnect();
    	            LogWriter.info("push_service","push disconnect");
    			}
    		} catch (MqttPersistenceException e) {
    			LogWriter.error("push_service",e);
    		}
		}
    }

	@Override
	public void connectionLost() {
		LogWriter.info("push_service","push_service.connectionLost()");
		// Reconnects at once from the client's callback; if that also throws, lastConnectTime
		// stays set and the run loop's next tick retries.
		connectMqtt();
	}

	@Override
	public void publishArrived(String topicName, byte[] payload, int qos, boolean retained) 
	{    
		Thread currentThread = Thread.currentThread();
		String message = new String(payload);
        LogWriter.info("push_service","push_service_msg[" + currentThread.getId() + "][" 	+ System.currentTimeMillis() + "]: " +message);
        // Messages are only logged, not shown, when the user has turned push off or when any
        // activity of this app is in front.
        if(DeviceInfoUtils.isPushEnabled(context) && isAppInBackground())
        {
        	try
        	{
        		JSONObject object = new JSONObject(message);
        		String type = JsonUtils.optString(object, "type");  
        		// 处理评论的推送消息
        		if(type.equals("cmm") && LoginManager.getInstance().isLoggedIn())
        		{
        			JSONObject dataObject = JsonUtils.optJSONObject(object, "data");
        			if(dataObject != null)
        			{
        				String eid = JsonUtils.optString(dataObject, "eid");
        				String title = JsonUtils.optString(dataObject, "title");
        				String comment = JsonUtils.optString(dataObject, "content");
        				long time = JsonUtils.optLong(dataObject, "time");
        				pushNotifier.showNotification(eid,title,comment,time);
        			}
        		}
        	}
        	catch(JSONException jsonException)
        	{
        		// Malformed JSON is logged and the message is dropped.
        		LogWriter.error(this, jsonException);
        	}
        }
	}
}
