package com.yy.android.easyoral.common.activity;

import android.support.v4.app.ParentFragment;

/**
 * Holds the menu's navigation; Back pops its child stack while the menu is showing.
 */
public class NavigationFragment extends ParentFragment {
   
}
