package com.yy.android.easyoral.common.activity.delegate;

import com.yy.android.easyoral.common.activity.BaseFragment;

/**
 * 界面里的 Fragment 的基类
 */
public abstract class DelegateFragment extends BaseFragment {
}
