/*
 * Receives clicks from GridExpandableListView cells with the wrapped adapter's child index, not
 * the row index.
 */
package com.yy.android.easyoral.common.widget;

/**
 * 分组列表中子项（格子）的点击
 */
public interface ChildClickListener {
    void onChildClick(int groupPosition, int childPosition);
}
