/*
 * Gallery subclass that adds no behaviour. With only the attribute constructor, it is built
 * through layout inflation.
 */
package com.yy.android.easyoral.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 横向滑动选择的封面列表
 */
public class CoverFlow extends Gallery {
    public CoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
