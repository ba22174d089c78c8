/*
 * Wraps the views of a title bar found under a given root: the title text, a back button, and a
 * right-side icon button and text button. Each method sets text, visibility, enabled state or
 * click listeners on those views. The ViewClickDelegate overloads wrap a delegate in a
 * View.OnClickListener through DelegateClickListener.
 */
package com.yy.android.easyoral.common.activity.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.android.easyoral.R;

/**
 * 界面顶部的标题栏（布局 common_title_bar）：返回按钮、标题、右侧的图标按钮和文字按钮
 */
public class TitleBar {
    private final TextView titleView;
    private final View backButton;
    private final ImageView rightButton;
    private final TextView rightTextButton;

    public TitleBar(View root) {
        // All four views are looked up once; if the root lacks one of the ids, calls that use that
        // view throw NullPointerException.
        titleView = (TextView) root.findViewById(R.id.common_title_bar_text);
        backButton = root.findViewById(R.id.common_title_bar_btn_back);
        rightButton = (ImageView) root.findViewById(R.id.common_title_bar_btn_custom);
        rightTextButton = (TextView) root.findViewById(R.id.common_title_bar_txt_btn_custom);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setOnTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setBackVisible(boolean visible) {
        // INVISIBLE keeps the back button's space in the layout, while the right buttons use GONE
        // and give theirs up.
        backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setHomeEnabled(boolean enabled) {
        backButton.setEnabled(enabled);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setOnLeftClickListener(ViewClickDelegate delegate) {
        setOnLeftClickListener(new DelegateClickListener(delegate));
    }

    public void setRightVisible(boolean visible) {
        rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightIcon(int resId) {
        rightButton.setImageResource(resId);
    }

    public void setRightText(CharSequence text) {
        rightTextButton.setText(text);
        // Setting text also makes the text button visible.
        rightTextButton.setVisibility(View.VISIBLE);
    }

    public void setRightTextVisible(boolean visible) {
        rightTextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 右侧按钮是否可点 */
    public void setActionEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
        rightTextButton.setEnabled(enabled);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        // Both right buttons share one listener, which can tell them apart only by the view passed
        // to it.
        rightButton.setOnClickListener(listener);
        rightTextButton.setOnClickListener(listener);
    }

    public void setOnRightClickListener(ViewClickDelegate delegate) {
        setOnRightClickListener(new DelegateClickListener(delegate));
    }

    private static class DelegateClickListener implements View.OnClickListener {
        private final ViewClickDelegate delegate;

        DelegateClickListener(ViewClickDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onClick(View v) {
            // Passes the clicked view through to the delegate.
            delegate.onViewClick(v);
        }
    }
}
