/*
 * LinearLayout whose content scrolls to a target offset over several frames. smoothScroll starts a
 * Scroller from the current offset. computeScroll, called while drawing, applies each step and
 * schedules another draw until the Scroller finishes.
 */
package com.yy.android.easyoral.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 可以平滑滚动到指定位置的 LinearLayout
 */
public class ScrollLinearLayout extends LinearLayout {
    private final Scroller scroller;

    public ScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    /** 平滑滚动到 (x, y) */
    public void smoothScroll(int x, int y) {
        // Passes the distance to travel, not the target position.
        scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY());
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
