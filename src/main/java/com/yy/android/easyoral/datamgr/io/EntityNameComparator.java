package com.yy.android.easyoral.datamgr.io;

import android.text.TextUtils;

import com.yy.android.easyoral.datamgr.entity.CategoryItem;

import java.util.Comparator;

/**
 * Orders CategoryItem objects by id, using the same logic as EntityNameAscComparator.
 */
class EntityNameComparator implements Comparator {
	final TestListDateMonthIo io;

	EntityNameComparator(TestListDateMonthIo paramTestListDateMonthIo) {
		this.io = paramTestListDateMonthIo;
	}

	@Override
	public int compare(Object paramObject1, Object paramObject2) {
		return compareByName((CategoryItem) paramObject1, (CategoryItem) paramObject2);
	}

	public int compareByName(CategoryItem paramEntity1,
			CategoryItem paramEntity2) {
		String str1 = paramEntity1.id;
		String str2 = paramEntity2.id;
		int i;
		// An empty id sorts after every other id.
		if ((TextUtils.isEmpty(str2))
				|| (TextUtils.isEmpty(str1)))
			i = TextUtils.isEmpty(str1) ? (TextUtils.isEmpty(str2) ? 0 : 1) : -1;
		else
			i = str1.compareTo(str2);
		return i;
	}
}
