/*
 * First step of registration, password recovery or password setting: collects a phone number and
 * asks the SDK to send a verification SMS. regAction, read from the reg_action extra, chooses the
 * page name, the visible section and which UICalls send method runs. SDK replies go to
 * smsListener, a SmsVerifyListener bound to this activity. The submit button is disabled while a
 * send is pending and is re-enabled on an immediate send error or on any activity result. Back
 * handling asks for confirmation once a number has been typed.
 */
package com.yy.android.easyoral.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.tools.PhoneUtils;
import com.yy.udbsdk.UICalls;
import com.yy.udbsdk.UIListener;

public class RegActivity extends DelegateActivity {
    static final String TAG = RegActivity.class.getName();

    String phone = "";
    private EditText phoneEdit;
    Button submitButton;

    // 1: register, 2: forgotten password, 3: set password
    private int regAction = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_layout);
        // A missing extra defaults to 1, the registration flow.
        regAction = getIntent().getIntExtra("reg_action", 1);

        getTitleBar().setTitle("验证手机号码");

        // Actions 2 and 3 share the forget section and differ only in the page name.
        if (regAction != 1) {

            if (regAction == 2)
                getPageStat().setPageName("忘记密码-验证手机号码");
            else
                getPageStat().setPageName("设置密码-验证手机号码");
            findViewById(R.id.reg).setVisibility(View.GONE);
            findViewById(R.id.forget).setVisibility(View.VISIBLE);
        } else {
            getPageStat().setPageName("注册-验证手机号码");
            findViewById(R.id.forget).setVisibility(View.GONE);
            findViewById(R.id.reg).setVisibility(View.VISIBLE);
        }
        submitButton = (Button) findViewById(R.id.btnNextStep);
        phoneEdit = (EditText) findViewById(R.id.phoneEdit);
        phoneEdit.requestFocus();

        // SDK setup runs in onCreate, before any send can start from onViewClick.
        LoginManager.getInstance().initSdk();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    UIListener smsListener = new SmsVerifyListener(this);

    public void sendSmsCode(String phone) {
        Bundle data = new Bundle();
        data.putString("mobile", phone);
        data.putString("smsText", getString(R.string.sms_text));
        int ret = 0;
        if (regAction == 1) {
            ret = UICalls.sendSmsVerifyForReg(this, smsListener, data);
        } else {
            ret = UICalls.sendSmsVerifyForPwd(this, smsListener, data);
        }
        // A non-zero value is an immediate SDK error code: it is turned into a message and the
        // button is re-enabled so the user can retry. Code 0 leaves the button disabled.
        if (ret != 0) {
            ToastUtils.showToast(LoginManager.getErrorMessage(ret));
            StatHelper.trackEvent(context, "事件统计1", "验证手机号码失败");
            submitButton.setEnabled(true);
        }
    }

    public void onViewClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.btnNextStep:
                phone = phoneEdit.getText().toString();
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    ToastUtils.showToast("手机号格式错误，请重新输入");
                    return;
                } else if (regAction == 3) {
                    String mobile = LoginManager.getInstance().getLoginInfo().userName;
                    if (PhoneUtils.isPhoneNumber(mobile) && !mobile.equals(phone)) {
                        ToastUtils.showToast("手机号码非当前账号，请重新输入");
                        phoneEdit.setText("");
                        return;
                    }
                }
                // Disabled before sending, which blocks repeated taps while the request is
                // pending.
                submitButton.setEnabled(false);

                sendSmsCode(phone);
                break;

            case R.id.servicearrage:
                it = new Intent();
                it.setClass(RegActivity.this, AgreementDetailActivity.class);
                it.putExtra("title", "协议");
                // Both links open AgreementDetailActivity with the same title; only agreementId
                // differs, 2 here and 3 below.
                it.putExtra("agreementId", 2);
                startActivity(it);
                break;

            case R.id.provacy:
                it = new Intent();
                it.setClass(RegActivity.this, AgreementDetailActivity.class);
                it.putExtra("title", "协议");
                it.putExtra("agreementId", 3);
                startActivity(it);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request and result, so returning from an agreement page also re-enables
        // the button.
        submitButton.setEnabled(true);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A successful request 1 result is passed to this screen's caller unchanged.
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * cancel is true from the back key, which sets result code 3 on a direct exit; the back
     * control passes false and sets no result. When text has been typed, the same flag goes to
     * ConfirmExitClickListener instead.
     */
    private void confirmExit(final boolean cancel) {
        if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
            //show confirm dialog
            String confirmMsg = "是否放弃注册";
            if (regAction != 1) {
                confirmMsg = "是否放弃重置密码";
            }
            AlertDialog confirmExit = new AlertDialog.Builder(this)
                    .setMessage(confirmMsg)
                    .setPositiveButton("确定", new ConfirmExitClickListener(this, cancel))
                    .setNegativeButton("取消", new EmptyDialogClickListener(this))
                    .create();

            confirmExit.setCanceledOnTouchOutside(true);
            confirmExit.show();
        }else {
            if (cancel) {
                setResult(3);
            }
            finish();
            StatHelper.trackEvent(context, "事件统计1", "取消验证手机号码");
        }
    }

    public void onClickBack(View v) {
        confirmExit(false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            confirmExit(true);
        }
        // Returns false for every key, including the back key it has handled.
        return false;
    }

}
