/*
 * One setting, as a numeric id and a string value.
 */
package com.yy.android.easyoral.datamgr.entity;

public class SettingInfoData {
    public int settingId;
    public String settingValue;
}
