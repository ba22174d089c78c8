package com.yy.android.easyoral.record;

/**
 * 定时回调
 * 
 */
class PendingCallback {
	/**
	 * 是否只调用一次
	 */
	public boolean oneShot;
	
	/**
	 * 定时事件触发的时间(毫秒)
	 */
	public long timeMillis;
	
	/**
	 * 回调函数
	 */
	public TimedListener listener;
	
	/**
	 * 回调的值
	 */
	public int value;
}
