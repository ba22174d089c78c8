/*
 * List footer that picks one of three looks by integer state and hides itself for any other value.
 * A tap anywhere on it goes to a FooterClickListener. Any pending retryRunnable on the handler is
 * removed when the state becomes 1 or 3.
 */
package com.yy.android.easyoral.common;

import com.yy.android.easyoral.R;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 滚动列表底部视图，可响应其显示、隐藏、重试操作
 */
public class MyListFooterView extends LinearLayout {

    private LayoutInflater inflater = null;
    private View rootView;

    /**
     * Starts at -1, outside the handled cases. Every call applies its state, even when it is
     * unchanged.
     */
    int state = -1;
    /**
     * Lock for setState, so callers apply states one at a time.
     */
    private byte[] lock = new byte[0];

    /**
     * 提示文字控件
     */
    private TextView hintText, loadingText;

    private ProgressBar progressBar;

    private Context context;

    public MyListFooterView(Context context) {
        this(context, null);
    }

    public MyListFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyListFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Attached to this view, so rootView is the footer itself and its click listener covers
        // the whole footer.
        rootView = inflater.inflate(R.layout.layout_common_myfooterview, this);
        hintText = (TextView) rootView
                .findViewById(R.id.listFooterMsgHintTextView);
        loadingText = (TextView) rootView
                .findViewById(R.id.listFooterLoadingTextView);
        progressBar = (ProgressBar) rootView
                .findViewById(R.id.listFooterProgressBar);
        rootView.setOnClickListener(new FooterClickListener(this));
    }

    ActionHandler stateListener = null;

    /**
     * 重试接口
     */
    public void setStateListener(ActionHandler stateListener) {
        this.stateListener = stateListener;
    }

    Handler handler = new Handler();
    /**
     * A single shared instance, so removeCallbacks can find it when it is pending.
     */
    Runnable retryRunnable = new RetryRunnable(this);

    public void setState(int state) {
        synchronized (lock) {
            this.state = state;
            // 1 shows an empty footer with the loading text INVISIBLE, so its space stays. 2 shows
            // just the progress bar and leaves any pending retry. 3 shows the hint text. Any other
            // value hides the footer and leaves the children as they were.
            switch (this.state) {
            case 1:
                this.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.INVISIBLE);
                handler.removeCallbacks(retryRunnable);
                break;
            case 2:
                this.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.GONE);
                break;
            case 3:
                this.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                handler.removeCallbacks(retryRunnable);
                break;
            default:
                this.setVisibility(View.GONE);
                break;
            }
        }
    }
}
