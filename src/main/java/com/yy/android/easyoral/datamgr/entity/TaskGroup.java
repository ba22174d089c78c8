/*
 * Named group of TestTaskData.TaskItem entries with an id.
 */
package com.yy.android.easyoral.datamgr.entity;

import java.util.ArrayList;

public class TaskGroup {
    public int id;
    public String name;
    public ArrayList<TestTaskData.TaskItem> tasks = new ArrayList<TestTaskData.TaskItem>();
}
