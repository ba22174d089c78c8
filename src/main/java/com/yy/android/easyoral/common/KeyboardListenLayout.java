/*
 * Detects the soft keyboard by watching this layout's bottom edge across layout passes, and
 * reports through a ProgressListener with fixed codes. It sends -1 on the first layout and -3
 * while the bottom is above the largest bottom seen. It sends -2 once the bottom returns to that
 * height after a -3.
 */
package com.yy.android.easyoral.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 检测输入键是否显示
 */
public class KeyboardListenLayout extends LinearLayout {

    private final static String logTag = KeyboardListenLayout.class
            .getSimpleName();

    private ProgressListener keyboardListener;
    private boolean initialized = false;
    /**
     * Largest bottom seen so far; it never shrinks, so it stands for the height without the
     * keyboard.
     */
    private int maxHeight;
    private boolean keyboardShown = false;

    public KeyboardListenLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public KeyboardListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardListener(ProgressListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!initialized) {
            initialized = true;
            maxHeight = b;
            if (keyboardListener != null) {
                keyboardListener
                        .onProgressChanged(-1);
            }
        } else {
            maxHeight = (maxHeight < b) ? b : maxHeight;
        }

        // This fires on every shorter pass, not just the first. For example, with a maximum of
        // 1800 and b of 1100, each pass reports -3 until b is 1800 again, which then reports -2
        // once.
        if (initialized && maxHeight > b) {
            keyboardShown = true;
            if (keyboardListener != null) {
                keyboardListener
                        .onProgressChanged(-3);
            }
        }

        if (initialized && keyboardShown && maxHeight == b) {
            keyboardShown = false;
            if (keyboardListener != null) {
                keyboardListener
                        .onProgressChanged(-2);
            }
        }
    }

}
