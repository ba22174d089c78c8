/*
 * List of news entries; items starts empty. Each NewsItem is Serializable, so it can travel in an
 * Intent or Bundle.
 */
package com.yy.android.easyoral.datamgr.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsListData {
    public ArrayList<NewsItem> items = new ArrayList<NewsItem>();

    public static class NewsItem implements Serializable {
        private static final long serialVersionUID = 1L;
        public int newsId;
        /** 发布时间，秒 */
        public int time;
        public String source;
        public String title;
        public String summary;
    }
}
