/*
 * Profile summary for one user: uid, nickname and avatar, plus counters for exercises, comments,
 * new comments and messages.
 */
package com.yy.android.easyoral.datamgr.entity;

public class MyInfoData {
    public int uid;
    public String nickname;
    public String avatar;
    /** 新评论数 */
    public int newCommentCount;
    /** 答题数 */
    public int exerciseCount;
    /** 评论数 */
    public int commentCount;
    /** 最新消息 id */
    public int latestMessageId;
    public int messageCount;
}
