/*
 * List view that starts a refresh when a touch begins with the first item visible and is released
 * more than PULL_DISTANCE dp lower. refresh fires the ActionListener at most once until
 * finishRefresh clears the refreshing flag.
 */
package com.yy.android.easyoral.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新的列表：在列表顶部向下拉过一段距离后松手，交给刷新监听；finishRefresh 结束刷新
 */
public class RTPullListView extends ListView {
    private static final int PULL_DISTANCE = 80;
    private ActionListener refreshListener;
    private boolean refreshing = false;
    /**
     * -1 marks a gesture that did not begin with the list at its top.
     */
    private float downY = -1;

    public RTPullListView(Context context) {
        super(context);
    }

    public RTPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(ActionListener listener) {
        refreshListener = listener;
    }

    public void attachAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    /** 下拉刷新，与在顶部下拉松手相同 */
    public void refresh() {
        if (!refreshing && refreshListener != null) {
            refreshing = true;
            refreshListener.onAction();
        }
    }

    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
            break;
        case MotionEvent.ACTION_UP:
            // The threshold scales with density: at density 2.0 the finger must move more than 160
            // px between down and up.
            if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE * getResources().getDisplayMetrics().density) {
                refresh();
            }
            downY = -1;
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }
}
