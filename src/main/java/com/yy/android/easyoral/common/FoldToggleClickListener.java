/*
 * Click handler that flips a FoldToggle's state, so each click alternates between expand and
 * collapse.
 */
package com.yy.android.easyoral.common;

import android.view.View;

class FoldToggleClickListener implements View.OnClickListener {

    final FoldToggle toggle;

    FoldToggleClickListener(FoldToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        toggle.setExpanded(!toggle.isExpanded());
    }
}
