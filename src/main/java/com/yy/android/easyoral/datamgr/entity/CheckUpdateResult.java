/*
 * Filled by CheckUpdateIo. forceUpgrade is set when the response's force field is 1.
 */
package com.yy.android.easyoral.datamgr.entity;

public class CheckUpdateResult {
    public String url;
    public boolean forceUpgrade;
    /** 1 表示需要升级 */
    public int needUpgrade;
    public int newVerCode;
    public String newVerName;
    public String newVerInfo;
}
