/*
 * Base for dialogs that subclasses fill in through onPrepare, called just before each show, and
 * clean up through onRelease, called on every dismiss. It closes on outside taps, and it caches a
 * margin dimension and the window at construction. showWithGravity toggles: a call while showing
 * dismisses the dialog; otherwise it applies the gravity and the animation style from setAnimStyle
 * to the window and shows it. show ignores calls while already showing.
 */
package com.yy.android.easyoral.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

import com.yy.android.easyoral.R;

public abstract class PopupDialog extends Dialog {
    private Context context;
    private int animStyle;
    private boolean ready;
    private int margin;
    protected Window window;

    public PopupDialog(Context context, int theme) {
        super(context, theme);

        setCanceledOnTouchOutside(true);
        this.context = context;

        ready();

        window = getWindow();
    }

    private void ready() {
        ready = true;
        Resources resources = context.getResources();
        margin = resources
                .getDimensionPixelSize(R.dimen.defaule_dialog_margin);
    }

    public void showWithGravity(int gravity) {
        if (isShowing()) {
            dismiss();
        } else {
            onPrepare();

            WindowManager.LayoutParams params = window.getAttributes();
            // animStyle stays 0 unless a subclass called setAnimStyle.
            params.windowAnimations = animStyle;
            window.setAttributes(params);
            window.setGravity(gravity);

            super.show();
        }
    }

    @Override
    public void show() {
        if (isShowing()) {
        } else {
            onPrepare();
            super.show();
        }
    }

    protected abstract void onPrepare();

    protected abstract void onRelease();

    protected void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    @Override
    public void dismiss() {
        onRelease();
        super.dismiss();
    }
}
