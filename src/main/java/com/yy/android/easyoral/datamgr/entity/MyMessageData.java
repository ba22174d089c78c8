/*
 * Wraps the message list. messages starts empty rather than null.
 */
package com.yy.android.easyoral.datamgr.entity;

import java.util.ArrayList;

public class MyMessageData {
    public ArrayList<MessageItem> messages = new ArrayList<MessageItem>();
}
