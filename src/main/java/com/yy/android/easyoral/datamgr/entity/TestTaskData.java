/*
 * Test task data with a date string and a testType. Each TaskItem is Serializable and carries a
 * mutable checked flag.
 */
package com.yy.android.easyoral.datamgr.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一组题目：分组和每组的题目列表（taskLists.get(i) 与 groups.get(i).tasks 是同一个列表）
 */
public class TestTaskData {
    public ArrayList<TaskGroup> groups = new ArrayList<TaskGroup>();
    public List<List<TaskItem>> taskLists = new ArrayList<List<TaskItem>>();
    public String date;
    public int testType;

    public static class TaskItem implements Serializable {
        private static final long serialVersionUID = 1L;
        public int id;
        public String sn;
        public String title;
        /**
         * Defaults to an empty string, so type is non-null unless null is assigned.
         */
        public String type = "";
        public String tpoName;
        public boolean checked;
        public String cnameLevel2;
        public String addrName;
        public String pubDate;
        public int taskId;
    }
}
