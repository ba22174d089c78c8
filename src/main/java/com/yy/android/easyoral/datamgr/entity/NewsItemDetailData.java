/*
 * Detail of one news entry: id, time, sender, title and content.
 */
package com.yy.android.easyoral.datamgr.entity;

public class NewsItemDetailData {
    public int newsId;
    public long time;
    public String sender;
    public String content;
    public String title;
}
