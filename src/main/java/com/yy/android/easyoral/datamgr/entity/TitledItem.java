/*
 * Leaf of the date tree, held in TitledSection.items. All its fields are strings.
 */
package com.yy.android.easyoral.datamgr.entity;

/** 日：id 是月，url 是日 */
public class TitledItem {
    public String id;
    public String name;
    public String url;

    /** 日期选择轮上显示的文字 */
    @Override
    public String toString() {
        return name;
    }
}
