/*
 * Serializable detail of one question. It holds header fields, an ordered details list and a
 * samples array, both of DetailInfo entries.
 */
package com.yy.android.easyoral.datamgr.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionDetailInfoData implements Serializable {
    private static final long serialVersionUID = 1L;
    /** question_info 里按顺序读取的键 */
    public static String[] types = {"directions", "reading", "listening", "question"};
    public int sid;
    public String title;
    public String sceneName;
    public String sceneId;
    public String pubDate;
    public String publisherName;
    public String typeName;
    public ArrayList<DetailInfo> details = new ArrayList<DetailInfo>();
    public DetailInfo[] samples;

    public static class DetailInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String type;
        public String name;
        public String title;
        public String content;
        public String audioUrl;
    }
}
