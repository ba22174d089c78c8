/*
 * Null-safe index check; for a list of size 3, only indices 0 to 2 pass.
 */
package com.yy.android.easyoral.adapter;

import java.util.List;

/**
 * 列表帮助类
 */
public class ListUtils {
	/**
	 * 检查索引是否正确(适用于List)
	 */
	public static boolean isValidIndex(List list, int index) {
		return list != null && index >= 0 && index < list.size();
	}
}
