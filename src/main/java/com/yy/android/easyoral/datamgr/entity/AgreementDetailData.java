/*
 * Title and text filled by AgreementDetailIo from the data object.
 */
package com.yy.android.easyoral.datamgr.entity;

public class AgreementDetailData {
    public String title;
    public String content;
}
