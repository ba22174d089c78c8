/*
 * List of exercise tasks that starts empty. Each ExerciseTaskItem is Serializable, so a single
 * item can be put into an Intent or Bundle.
 */
package com.yy.android.easyoral.datamgr.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyExerciseTaskList {
    public ArrayList<ExerciseTaskItem> items = new ArrayList<ExerciseTaskItem>();

    public static class ExerciseTaskItem implements Serializable {
        private static final long serialVersionUID = 1L;
        public int taskId;
        public String name;
        public int num;
    }
}
