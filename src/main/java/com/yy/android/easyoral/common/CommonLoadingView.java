/*
 * Custom LinearLayout that inflates a loading layout into itself and switches by an integer state
 * between a progress area, a retry area, or hiding itself while showing a content view. setState
 * touches the retry, progress and content views that setup stores, so setup must run first. Taps
 * on either retry area go to one LoadingClickListener built with this view.
 */
package com.yy.android.easyoral.common;

import com.yy.android.easyoral.R;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 加载视图，根据状态在加载进度、重试提示和内容视图之间切换
 */
public class CommonLoadingView extends LinearLayout {

    protected final static String logTag = CommonLoadingView.class.getName();

    private Context context;
    private LayoutInflater inflater = null;
    private View rootView = null;
    private View contentView = null;

    /**
     * Starts at -1, so the first setState with any other value is applied.
     */
    private int state = -1;

    /**
     * 状态改变监听器
     */
    RetryCondition stateListener = null;

    private Handler handler = new Handler();

    /**
     * One listener instance serves both retry areas, so they behave alike.
     */
    private android.view.View.OnClickListener clickListener = new LoadingClickListener(
            this);

    /**
     * 对于整个LinearLayout我们仅处理其Visible状态
     */
    public CommonLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children here, so rootView is
        // this view itself.
        rootView = inflater.inflate(R.layout.layout_common_loadingview, this);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private LinearLayout retryLayout, progressLayout = null;

    /**
     * 设定要管理的内容视图及监听事件响应
     * 
     * @param conetntView
     * @param state
     * @param listener
     */
    public void setup(View conetntView, int state, RetryCondition listener) {
        // The children are looked up here, not in the constructor, and again on every setup call.
        retryLayout = (LinearLayout) rootView
                .findViewById(R.id.loadingRetryLayout);
        progressLayout = (LinearLayout) rootView
                .findViewById(R.id.loadingProgressLayout);

        this.contentView = conetntView;
        this.stateListener = listener;
        retryLayout.setOnClickListener(clickListener);

        findViewById(R.id.loadingRetryContentLayout)
                .setOnClickListener(clickListener);
        // setState skips a state equal to the current one. Calling setup again with the same state
        // stores the new content view but leaves every visibility as it was.
        setState(state);
    }

    /**
     * 设定状态
     * 
     * @param newState
     */
    public void setState(int newState) {
        if (this.state != newState) {// 相同状态仅调用一次

            this.state = newState;
            // 2 shows only the progress area and 3 only the retry area. Any other value, including
            // the initial -1, hides this view and shows the content view.
            switch (this.state) {
            case 2:
                this.setVisibility(VISIBLE);
                retryLayout.setVisibility(GONE);
                contentView.setVisibility(GONE);
                progressLayout.setVisibility(VISIBLE);
                break;
            case 3:
                this.setVisibility(VISIBLE);
                retryLayout.setVisibility(VISIBLE);
                contentView.setVisibility(GONE);
                progressLayout.setVisibility(GONE);
                break;
            default:
                this.setVisibility(GONE);
                retryLayout.setVisibility(GONE);
                progressLayout.setVisibility(GONE);
                contentView.setVisibility(VISIBLE);
                break;
            }
        }
    }
}
