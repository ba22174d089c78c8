package com.yy.android.easyoral.common;

/**
 * 折叠状态侦听器
 */
public interface FoldListener {
    
    /**
     * 展开时的回调
     */
    void onExpand();
    
    /**
     * 收缩时的回调
     */
    void onCollapse();

}
