/*
 * Declares no fields, so an instance carries no data.
 */
package com.yy.android.easyoral.datamgr.entity;

public class ReportCollapseResult {
}
