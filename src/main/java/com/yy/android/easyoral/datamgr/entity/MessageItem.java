/*
 * One message entry, as kept in MyMessageData.messages.
 */
package com.yy.android.easyoral.datamgr.entity;

public class MessageItem {
    public int id;
    /** 时间，秒 */
    public int time;
    public String title;
    public String content;
}
