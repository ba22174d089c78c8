/*
 * Holds only the nested ActivityItem, a Serializable wrapper for one activity id.
 */
package com.yy.android.easyoral.datamgr.entity;

import java.io.Serializable;

public class ActivityListData {

    public static class ActivityItem implements Serializable {
        private static final long serialVersionUID = 1L;
        public int actId;
    }
}
