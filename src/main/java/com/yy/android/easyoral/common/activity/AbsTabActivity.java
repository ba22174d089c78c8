/*
 * Tab host activity: subclasses supply the layout, container, background and TabConfig array, and
 * onCreate gives every tab view a click listener and the unfocused style. selectTab hides the
 * current fragment, then shows the cached fragment for the new tab or creates it by reflection
 * from the config class. It commits synchronously, swaps the tab styles and tells the fragment it
 * was selected. Fragments are kept in tabFragments by tab view id, so switching back reuses the
 * same instance.
 */
package com.yy.android.easyoral.common.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.activity.delegate.TitleBar;

/**
 * 底部 Tab 的主界面：每个 Tab 是布局里的一个视图（子视图依次为 分隔线、图标、文字、新消息标记），
 * 点击后在 getFragmentContainerId() 指定的容器里显示对应的 Fragment
 */
public abstract class AbsTabActivity extends DelegateActivity {
    protected String tag = getClass().getSimpleName();
    /** 以 Tab 视图的 id 为键；尚未打开过的 Tab 没有 Fragment */
    public SparseArray<BaseTabFragment> tabFragments = new SparseArray<BaseTabFragment>();
    private TabConfig[] tabConfigs;
    /**
     * Starts at 0, so the first selectTab finds no previous fragment to hide.
     */
    private int currentTabId = 0;

    protected abstract int getLayoutId();

    protected abstract int getTitleBarResId();

    protected abstract int getFragmentContainerId();

    protected abstract int getBackgroundResId();

    protected abstract TabConfig[] getTabConfigs();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        getWindow().setBackgroundDrawableResource(getBackgroundResId());
        tabConfigs = getTabConfigs();
        for (TabConfig config : tabConfigs) {
            View tabView = findViewById(config.tabId);
            tabView.setOnClickListener(new TabClickListener(this));
            applyTabStyle(config, false);
        }
    }

    @Override
    public TitleBar getTitleBar() {
        if (titleBar == null) {
            titleBar = new TitleBar(findViewById(getTitleBarResId()));
        }
        return titleBar;
    }

    void onTabClick(int viewId) {
        selectTab(viewId);
    }

    public void selectTab(int tabId) {
        int index = indexOf(tabId);
        // Unknown ids and the already selected tab do nothing.
        if (index < 0 || tabId == currentTabId) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseTabFragment previous = tabFragments.get(currentTabId);
        if (previous != null) {
            transaction.hide(previous);
            previous.onHide();
        }
        BaseTabFragment fragment = tabFragments.get(tabId);
        boolean created = fragment == null;
        if (created) {
            try {
                // The fragment class needs a public no-argument constructor. A reflection failure
                // is rethrown unchecked.
                fragment = tabConfigs[index].fragmentClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            fragment.attachToTab(this, index);
            tabFragments.put(tabId, fragment);
            transaction.add(getFragmentContainerId(), fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        // Runs the transaction now so the fragment is added before the style change and the
        // onTabSelected, onRefresh or onShow calls below.
        getSupportFragmentManager().executePendingTransactions();
        if (previous != null) {
            // Restyles the old tab before currentTabId is overwritten, because its index is looked
            // up from that id.
            applyTabStyle(tabConfigs[indexOf(currentTabId)], false);
        }
        currentTabId = tabId;
        applyTabStyle(tabConfigs[index], true);
        fragment.onTabSelected();
        // 新建的 Tab 在自己的 onViewCreated 里初始化，这里只让它开始加载；再次显示时刷新
        if (created) {
            fragment.onRefresh();
        } else {
            fragment.onShow();
        }
    }

    private int indexOf(int tabId) {
        for (int i = 0; i < tabConfigs.length; i++) {
            if (tabConfigs[i].tabId == tabId) {
                return i;
            }
        }
        return -1;
    }

    private void applyTabStyle(TabConfig config, boolean focused) {
        ViewGroup tabView = (ViewGroup) findViewById(config.tabId);
        // The child order is fixed: 0 line, 1 icon, 2 title, 3 badge. A different layout order
        // breaks the casts here and in setTabBadge.
        tabView.getChildAt(0).setBackgroundResource(focused ? config.lineFocusColorResId : config.lineColorResId);
        ((ImageView) tabView.getChildAt(1)).setImageResource(focused ? config.iconPressedResId : config.iconNormalResId);
        TextView title = (TextView) tabView.getChildAt(2);
        title.setText(config.titleResId);
        title.setTextColor(getResources().getColor(focused ? config.textFocusColorResId : config.textColorResId));
    }

    /** 加载中的 Tab 不响应点击 */
    void setTabLoading(int tabIndex, boolean loading) {
        // A disabled tab view does not take clicks, so touch cannot trigger selectTab while it is
        // loading.
        findViewById(tabConfigs[tabIndex].tabId).setEnabled(!loading);
    }

    /** 显示或隐藏 Tab 上的新消息标记 */
    void setTabBadge(int tabIndex, boolean visible) {
        ViewGroup tabView = (ViewGroup) findViewById(tabConfigs[tabIndex].tabId);
        tabView.getChildAt(3).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 主界面打开 2 秒后、检查更新之前调用 */
    public void onDelayedStart() {
    }
}
