/*
 * Plain ParentFragment used by SlidingFrameworkActivity as one of its five tab containers.
 */
package com.yy.android.easyoral.common.activity;

import android.support.v4.app.ParentFragment;

public class ContentFragment extends ParentFragment {

}
