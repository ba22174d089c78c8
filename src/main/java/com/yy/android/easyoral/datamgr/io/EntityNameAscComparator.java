package com.yy.android.easyoral.datamgr.io;

import android.text.TextUtils;

import com.yy.android.easyoral.datamgr.entity.CategoryItem;

import java.util.Comparator;

/**
 * Orders CategoryItem objects by id.
 */
class EntityNameAscComparator implements Comparator {
    final TestListDateMonthIo io;

    EntityNameAscComparator(TestListDateMonthIo paramTestListDateMonthIo) {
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
        // If either id is empty the result is 1 whatever the order of the arguments, so the
        // comparator is not symmetric there.
        if ((TextUtils.isEmpty(str2))
                || (TextUtils.isEmpty(str1)))
            i = 1;
        else
            i = str1.compareTo(str2);
        return i;
    }
}
