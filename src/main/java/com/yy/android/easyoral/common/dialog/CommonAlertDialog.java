/*
 * Shows a non-cancelable alert with an optional title, a message and up to two buttons, with all
 * text given at construction. The views are inflated and filled in onCreate, which runs on the
 * first show, so setRawMessage must be called before showing. The confirm and cancel listeners are
 * read at click time, so they can be set any time before a click. Both buttons share one
 * ButtonClickListener, which dismisses the dialog and then calls the matching listener.
 */
package com.yy.android.easyoral.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.tools.TextFormatter;

public class CommonAlertDialog extends AlertDialog {

    private String title;
    private String message;
    private String confirmText;
    private String cancelText;
    private boolean rawMessage = false;
    /**
     * The listener only stores this reference and reads the dialog's listener fields later, so
     * passing this before construction finishes is enough.
     */
    private View.OnClickListener buttonListener = new ButtonClickListener(this);
    /**
     * Package-private so ButtonClickListener can read it; null means the button only dismisses.
     */
    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;
    private TextView titleView;
    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;

    public CommonAlertDialog(Context context, int theme, String title,
            String message, String confirm, String cancel) {
        super(context, theme);

        this.title = title;
        this.message = message;
        confirmText = confirm;
        cancelText = cancel;
        // Back presses and outside taps therefore do not close the dialog, so only its buttons do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public CommonAlertDialog(Context context, String title, String message,
            String btn1, String btn2) {
        // Uses the app's light alert theme; btn1 is the confirm label and btn2 the cancel label.
        this(context, R.style.AppTheme_Light_Dialog_AlertTheme, title, message,
                btn1, btn2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_alert_dialog);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        confirmButton = (Button) findViewById(R.id.dialog_btn_ok);
        cancelButton = (Button) findViewById(R.id.dialog_btn_cancel);

        // An empty or null title hides both the title text and its top background view.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            View titleBg = findViewById(R.id.dialog_title_bg_top);
            titleBg.setVisibility(View.GONE);
        } else {
            View titleBg = findViewById(R.id.dialog_title_bg_top);
            titleBg.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        // When rawMessage is false, the message goes through TextFormatter.format before display.
        if (rawMessage) {
            messageView.setText(message);
        } else {
            messageView.setText(TextFormatter.format(message));
        }

        // A null or empty label hides that button.
        if (confirmText == null || confirmText.equals("")) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setText(confirmText);
        }

        if (cancelText == null || cancelText.equals("")) {
            cancelButton.setVisibility(View.GONE);

        } else {
            cancelButton.setText(cancelText);
        }

        cancelButton.setOnClickListener(buttonListener);
        confirmButton.setOnClickListener(buttonListener);

    }

    public void setRawMessage(boolean raw) {
        rawMessage = raw;
    }
}
