/*
 * Filled by MyExerciseListIo: items comes from the response's data array and count from its cnt
 * field. So count need not equal items.size().
 */
package com.yy.android.easyoral.datamgr.entity;

import java.util.ArrayList;

public class MyExerciseListData {
    public ArrayList<ExerciseItem> items = new ArrayList<ExerciseItem>();
    public int count;

    public static class ExerciseItem {
        public int id;
        public int subjectId;
        public String title;
        public String question;
        /** 秒 */
        public int time;
    }
}
