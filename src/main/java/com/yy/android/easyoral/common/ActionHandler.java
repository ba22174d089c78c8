package com.yy.android.easyoral.common;

/**
 * 一个动作（如加载下一页）；返回 true 表示已处理
 */
public interface ActionHandler {
    /**
     * Returns true when the action was taken. The list footer then switches to state 2.
     */
    boolean handle();
}
