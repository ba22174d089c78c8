/*
 * One list of shared answers, plus totalCount, shareId and taskId. Each ShareInfo describes one
 * answer, audio or text, with its upload status.
 */
package com.yy.android.easyoral.datamgr.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionShareList {
    public int totalCount;
    public ArrayList<ShareInfo> shares = new ArrayList<ShareInfo>();
    public int shareId;
    public int taskId;

    public static class ShareInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public int id;
        public int uid;
        public String nickname;
        public String avatarUrl;
        /** 音频时长，秒 */
        public int duration;
        /**
         * A ShareInfo has both a remote audioUrl and a local audioPath field.
         */
        public String audioUrl;
        public String audioPath;
        public String content;
        /** 1 音频，2 文字 */
        public int type;
        /** 秒 */
        public int createTime;
        public int commentCount;
        public int likeCount;
        public boolean isTeacher;
        /** 0 完成，1 上传中，2 失败 */
        public int status;
        public int rank;
        public String key;
        public int textTime;
    }
}
