/*
 * Base for fragments shown as tab pages. attachToTab hands over the tab activity and index. Badge,
 * loading and tab-action calls then go to that activity and are skipped while it is null.
 * showLoading and hideLoading start and end page statistics under the name from getLoadingMessage,
 * and the view teardown always ends them. onStop and onDestroy are forwarded to the onTabStop and
 * onTabDestroy hooks, and getHostActivity prefers the tab activity once one is attached.
 */
package com.yy.android.easyoral.common.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.activity.delegate.DelegateFragment;
import com.yy.android.easyoral.common.activity.delegate.TitleBar;
import com.yy.android.easyoral.common.util.ToastUtils;

/**
 *
 * 每一个Tab页的Fragment最好是继承它，目前已知的两个好处：
 * a. 主要是为Frament加了统计；
 * b. 共用一个loadingView
 */
public abstract class BaseTabFragment extends DelegateFragment {
    /**
     * Set together with tabActivity in attachToTab; the helpers that use it run only when
     * tabActivity is non-null.
     */
    protected int tabIndex = 0;
    protected View rootView = null;
    public CommonLoadingView loadingView = null;
    private AbsTabActivity tabActivity = null;

    public void onTabSelected() {

    }

    public void initContent() {
    }

    /** 页面统计用的名字 */
    protected abstract String getLoadingMessage();

    /** Tab 再次显示时 */
    public void onShow() {
    }

    /** 切换到别的 Tab 时 */
    public void onHide() {
    }

    /** Tab 第一次打开时 */
    public void onRefresh() {
    }

    public void onTabStop() {
    }

    public void onTabDestroy() {
    }

    protected void initArguments() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void initCommonService() {
    }

    protected void initLogin() {
    }

    protected void initNetwork() {
    }

    /** 主界面共用的标题栏 */
    public TitleBar getTitleBar() {
        // Unlike the other tab helpers this has no null check, so it needs attachToTab to have run
        // first.
        return tabActivity.getTitleBar();
    }

    public void showToast(int resId) {
        ToastUtils.showToast(getString(resId));
    }

    /** Tab 上的新消息标记 */
    public void setNewBadge(boolean visible) {
        if (tabActivity != null) {
            tabActivity.setTabBadge(tabIndex, visible);
        }
    }

    public void showLoading() {
        // Pairs with hideLoading: both use the same name and the tab-aware host, so a page's start
        // and end are tracked under one name.
        StatHelper.trackPageStart(getHostActivity(), getLoadingMessage());
    }

    public void hideLoading() {
        StatHelper.trackPageEnd(getHostActivity(), getLoadingMessage());
    }

    /**
     * 支持Tab时，会把tabActivity和当前的tabIndex传给当前的Fragment
     * @param tabActivity Tab的Activity
     * @param tabIndex Tab对应的Index
     */
    public void attachToTab(AbsTabActivity tabActivity, int tabIndex) {
        this.tabActivity = tabActivity;
        this.tabIndex = tabIndex;
    }

    /**
     * 针对Tab的场景而特殊处理的
     */
    @Override
    public FragmentActivity getHostActivity() {
        return tabActivity == null ? super.getHostActivity() : tabActivity;
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hook runs after the framework's own destroy has completed.
        onTabDestroy();
    }

    @Override
    public void onDestroyView() {
        // Ends page tracking before the view goes away, whether or not showLoading was called.
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The hook runs after the framework's stop has completed.
        onTabStop();
    }


    /**
     * 想改变当前的Tab的loading状态
     *
     * @param value true表示正在loading，false表示加载完成
     */
    public void setTabLoading(boolean value) {
        if (tabActivity != null) {
            tabActivity.setTabLoading(tabIndex, value);
        }
    }

    protected void requestTabAction(int action) {
        if (tabActivity != null) {
            // The action goes through the same onTabClick path that TabClickListener uses with a
            // view id.
            tabActivity.onTabClick(action);
        }
    }
}
