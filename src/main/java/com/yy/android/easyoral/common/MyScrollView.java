/*
 * While disabled, it consumes every touch at dispatch, so neither the scroll view nor its children
 * react. When enabled, touches pass through normally.
 */
package com.yy.android.easyoral.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 滚动视图，不可用时拦截全部触摸事件
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!this.isEnabled()) {
            // Returning true marks the event handled without sending it to any child.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
