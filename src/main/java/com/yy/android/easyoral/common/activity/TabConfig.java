/*
 * Plain holder for one tab: its view id, title, normal and focused text colors, icons and line
 * colors, and the fragment class to instantiate.
 */
package com.yy.android.easyoral.common.activity;

/**
 * 一个底部 Tab 的配置
 */
public class TabConfig {
    public int tabId;
    public int titleResId;
    public int textColorResId;
    public int textFocusColorResId;
    public int iconNormalResId;
    public int iconPressedResId;
    public int lineColorResId;
    public int lineFocusColorResId;
    public Class<? extends BaseTabFragment> fragmentClass;
}
