package com.yy.android.easyoral.datamgr.entity;

public class MyInfoData {
    public int level;
    public String nickname;
    public String avatar;
    /** 新评论数 */
    public int gender;
    /** 答题数 */
    public int count;
    /** 评论数 */
    public int age;
    /** 最新消息 id */
    public int rank;
    public int score;
}
