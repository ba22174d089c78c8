/*
 * Question categories with display data and progress, given as finishedCount out of totalCount for
 * each category. show and extraInfo are kept raw. Each category is Serializable.
 */
package com.yy.android.easyoral.datamgr.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionCategoryData {
    public ArrayList<QuestionCategory> categories = new ArrayList<QuestionCategory>();

    public static class QuestionCategory implements Serializable {
        private static final long serialVersionUID = 1L;
        public int id;
        public String name;
        public String mobileName;
        public String iconUrl;
        public int show;
        public String desc;
        public int finishedCount;
        public int totalCount;
        public String extraInfo;
    }
}
