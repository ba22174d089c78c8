package com.yy.android.easyoral.datamgr.entity;

/** 日：id 是月，url 是日 */
public class TitledItem {
    public String id;
    public String name;
    public String url;
}
