/*
 * Orders CategoryItem objects by their id string, used as a raw Comparator so callers can sort
 * untyped lists of those items.
 */
package com.yy.android.easyoral.datamgr.io;

import android.text.TextUtils;

import com.yy.android.easyoral.datamgr.entity.CategoryItem;

import java.util.Comparator;

class EntityNameAscComparator implements Comparator {
    final TestListDateMonthIo io;

    EntityNameAscComparator(TestListDateMonthIo io) {
        this.io = io;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByName((CategoryItem) lhs, (CategoryItem) rhs);
    }

    /**
     * Non-empty ids compare lexicographically, so "10" sorts before "9". A null id counts as
     * empty. Two empty ids give 0, and an empty lhs against "a" gives 1.
     */
    public int compareByName(CategoryItem lhs,
            CategoryItem rhs) {
        String lhsId = lhs.id;
        String rhsId = rhs.id;
        // An empty id sorts after every other id.
        if ((TextUtils.isEmpty(rhsId))
                || (TextUtils.isEmpty(lhsId)))
            return TextUtils.isEmpty(lhsId) ? (TextUtils.isEmpty(rhsId) ? 0 : 1) : -1;
        return lhsId.compareTo(rhsId);
    }
}
