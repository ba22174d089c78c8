/*
 * Top of a three-level date tree: items holds TitledSection nodes, which hold TitledItem nodes.
 */
package com.yy.android.easyoral.datamgr.entity;

import java.util.ArrayList;

/** 年 */
public class CategoryItem {
    public String id;
    public String name;
    public ArrayList<TitledSection> items = new ArrayList<TitledSection>();

    /** 日期选择轮上显示的文字 */
    @Override
    public String toString() {
        return name;
    }
}
