/*
 * Ties a clickable TextView to a content view so that clicks switch between expanded and
 * collapsed. setExpanded swaps the label text and left icon, shows or hides the content, and
 * notifies the FoldListener only when the state actually changes. The constructor applies the
 * initial expanded state and installs a FoldToggleClickListener, which flips isExpanded on each
 * click. Either view may be null, and the matching updates are then skipped.
 */
package com.yy.android.easyoral.common;

import android.view.View;
import android.widget.TextView;

/**
 * 折叠按钮
 */
public class FoldToggle {

    private TextView textView;
    private View contentView;
    private int expandIconRes;
    private int collapseIconRes;
    private String expandText;
    private String collapseText;
    private boolean bExpand = true;
    private FoldListener foldListener = null;

    public FoldToggle(TextView toggleTextView, View contentView,int expandIconRes,
            int collapseIconRes, String expandText, String collapseText) {
        this.textView = toggleTextView;
        this.contentView = contentView;
        this.expandIconRes = expandIconRes;
        this.collapseIconRes = collapseIconRes;
        this.expandText = expandText;
        this.collapseText = collapseText;
        // bExpand already equals the argument here and no listener is set yet, so only the views
        // are updated and no callback fires.
        setExpanded(bExpand);
        if (textView != null) {
            textView.setOnClickListener(new FoldToggleClickListener(this));
        }
    }
    
    /**
     * 设置折叠状态侦听器
     */
    public void setFoldListener(final FoldListener foldListener) {
        this.foldListener = foldListener;
    }

    /**
     * 是否展开
     */
    public boolean isExpanded() {
        return bExpand;
    }

    /**
     * 设置展开状态
     */
    public void setExpanded(final boolean bExpand) {
        if (textView != null) {
            textView.setText(bExpand ? expandText : collapseText);
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    bExpand ? expandIconRes : collapseIconRes, 0, 0, 0);
        }
        if (contentView != null) {
            contentView.setVisibility(bExpand ? View.VISIBLE : View.GONE);
        }
        if (this.bExpand != bExpand && foldListener != null) {
            if (bExpand) {
                foldListener.onExpand();
            } else {
                foldListener.onCollapse();
            }
        }
        this.bExpand = bExpand;
    }
}
