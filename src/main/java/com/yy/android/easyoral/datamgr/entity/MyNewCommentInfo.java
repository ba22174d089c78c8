/*
 * Plain holder for one comment notice. type and flag are kept as raw integer codes.
 */
package com.yy.android.easyoral.datamgr.entity;

public class MyNewCommentInfo {
    public int id;
    public int shareId;
    public String userName;
    public String avatarUrl;
    public int postTime;
    public int type;
    public String replyContent;
    public String content;
    public int flag;
}
