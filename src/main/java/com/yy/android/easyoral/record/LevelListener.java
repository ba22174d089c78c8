package com.yy.android.easyoral.record;

/**
 * level is between 0 and 6, reported every 500 ms.
 */
public interface LevelListener {
	
	/**
	 * 音量回调函数
	 * 
	 * @param level 音量等级
	 */
	void onLevel(int level);
	
}
