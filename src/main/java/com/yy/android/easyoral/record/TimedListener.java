package com.yy.android.easyoral.record;

/**
 * 定时回调接口定义
 * 
 */
public interface TimedListener {
	
	/**
	 * 定时回调函数
	 * 
	 * @param value 值
	 */
	void onTimedEvent(int value);
	
}
