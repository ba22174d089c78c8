/*
 * Activity detail filled by ActivityItemDetailIo from the response's data object.
 */
package com.yy.android.easyoral.datamgr.entity;

public class ActivityItemDetailData {
    public String title;
    public String content;
    public long time;
}
