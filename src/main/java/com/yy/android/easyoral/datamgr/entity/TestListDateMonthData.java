/*
 * Holds the top-level CategoryItem nodes of the date tree in days.
 */
package com.yy.android.easyoral.datamgr.entity;

import java.util.ArrayList;

public class TestListDateMonthData {
    public ArrayList<CategoryItem> days = new ArrayList<CategoryItem>();
}
