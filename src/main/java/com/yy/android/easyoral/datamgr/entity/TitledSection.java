/*
 * Middle level of the date tree. It is held in CategoryItem.items and holds TitledItem nodes in
 * its own items, which starts empty.
 */
package com.yy.android.easyoral.datamgr.entity;

import java.util.ArrayList;

/** 月：id 是年，type 是月 */
public class TitledSection {
    public String id;
    public String name;
    public String type;
    public ArrayList<TitledItem> items = new ArrayList<TitledItem>();

    /** 日期选择轮上显示的文字 */
    @Override
    public String toString() {
        return name;
    }
}
