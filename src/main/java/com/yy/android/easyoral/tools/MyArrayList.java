/*
 * An ArrayList whose get returns null instead of throwing for an out-of-range index.
 */
package com.yy.android.easyoral.tools;

import java.util.ArrayList;

public class MyArrayList<T> extends ArrayList<T>
{
	@Override
	public T get(int index)
	{
		T element = null;
		if(index >= 0 && index < size())
		{
			element = super.get(index);
		}
		return element;
	}
}
