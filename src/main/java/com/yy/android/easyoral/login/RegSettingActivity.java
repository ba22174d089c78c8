/*
 * Second step of the flow. It takes the SMS code, a password and, for registration, a real name
 * for the mobile number passed in, and submits them through the SDK. onCreate exits when the
 * mobile extra is empty or reg_action is not 1, 2 or 3, and otherwise starts the resend countdown.
 * Submission calls doSmsReg or doSmsModifyPwd with smsListener. autoLogin then either returns
 * RESULT_OK for the password flows or logs in through loginListener. submitted blocks back
 * navigation once the automatic login starts, and lastSendTime limits resends to one per 60
 * seconds.
 */
package com.yy.android.easyoral.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.udbsdk.UICalls;
import com.yy.udbsdk.UIListener;

public class RegSettingActivity extends DelegateActivity {
    static final String TAG = RegSettingActivity.class.getName();
    Button nextButton, resendButton;
    private EditText nameEdit, codeEdit, passwordEdit;
    String mobile, password;

    private boolean submitted = false;
    /**
     * register(1), retrieve password(2) or set password(3)
     */
    int regAction;
    private TextView mobileText;

    /**
     * Last send sms code time
     */
    long lastSendTime = 0;


    private String realName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_setting_layout);

        mobile = getIntent().getStringExtra("mobile");
        regAction = getIntent().getIntExtra("reg_action", -1);
        // The default of -1 fails the range test, so a missing reg_action also closes the screen;
        // return skips the view setup.
        if (mobile.equals("") || (regAction != 1 && regAction != 2 && regAction != 3)) {
            finish();
            return;
        }

        nextButton = (Button) findViewById(R.id.nextBtn);
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        mobileText = (TextView) findViewById(R.id.mobileText);
        codeEdit = (EditText) findViewById(R.id.codeEdit);
        resendButton = (Button) findViewById(R.id.resendBtn);
        passwordEdit = (EditText) findViewById(R.id.pwdEdit);

        mobileText.setText(mobile);

        // The password flows hide the name field, which is why onViewClick requires a real name
        // only for action 1.
        if (regAction != 1) {
            getTitleBar().setTitle("设置密码");

            if (regAction == 2)
                getPageStat().setPageName("忘记密码");
            else
                getPageStat().setPageName("设置密码");
            nameEdit.setVisibility(android.view.View.GONE);
        } else {
            getTitleBar().setTitle("注册");
            getPageStat().setPageName("注册");
        }
        // Sets lastSendTime to now, so sendSmsCode refuses any resend for the first 60 seconds.
        startCountdown();
    }

    /**
     * @param context used for the automatic login
     * @param msg     login message.
     */
    void autoLogin(Context context, String msg) {
        // Actions 2 and 3 return RESULT_OK without data. Registration sets submitted, disables
        // next, and logs in with the mobile and the password stored by onViewClick.
        if (regAction != 1) {
            setResult(RESULT_OK);
            finish();
        } else {
            submitted = true;
            nextButton.setEnabled(false);
            ToastUtils.showToast(msg + ", 自动登录，请稍候");
            LoginManager.getInstance().loginWithPassword(context, mobile, password, loginListener);
        }
    }


    public void submitRealName() {
        // Sends the realName captured at submit time; the reply goes to SettingInfoCallback.
        DataManager.getInstance().getSettingInfo(this, realName, new SettingInfoCallback(this));
    }

    UIListener smsListener = new RegSettingSmsListener(this);
    Bundle userInfo = null;

    LoginResultCallback loginListener = new RegSettingLoginCallback(this);

    public void sendSmsCode(String phone) {
        long time = System.currentTimeMillis();

        // Remaining wait is lastSendTime + 60000 - now. For example, a send at 100000 checked at
        // 130000 gives 30000 > 0, so the request is dropped with no message.
        long deltaTime = lastSendTime - time + 60000;
        if (deltaTime > 0) {
            return;
        }

        Bundle data = new Bundle();
        data.putString("mobile", phone);
        data.putString("smsText", getString(R.string.sms_text));
        int ret = 0;
        if (regAction == 1) {
            ret = UICalls.sendSmsVerifyForReg(this, smsListener, data);
        } else {
            ret = UICalls.sendSmsVerifyForPwd(this, smsListener, data);
        }
        // Only immediate SDK errors are shown here, turned into text by
        // LoginManager.getErrorMessage.
        if (ret != 0) {
            ToastUtils.showToast(LoginManager.getErrorMessage(ret));
        }
    }


    private void submitPassword(String code, String password) {
        // Next stays disabled for the request and is re-enabled here only on an immediate error.
        nextButton.setEnabled(false);
        Bundle data = new Bundle();
        data.putString("mobile", mobile);
        data.putString("verifyCode", code);
        data.putString("password", password);

        int ret = 0;
        if (regAction == 1) {
            ret = UICalls.doSmsReg(this, smsListener, data);
        } else {
            ret = UICalls.doSmsModifyPwd(this, smsListener, data);
        }
        if (ret != 0) {
            ToastUtils.showToast(LoginManager.getErrorMessage(ret));
            nextButton.setEnabled(true);
            if (regAction == 1) {
                StatHelper.trackEvent(context, "事件统计1", "注册【失败】");
            } else {
                StatHelper.trackEvent(context, "事件统计1", "设置密码失败");
            }
        }

    }

    Handler handler = new Handler();

    Runnable countdownTask = new CountdownRunnable(this);

    private void startCountdown() {
        // Resets the throttle window and shows the disabled 60 state; countdownTask first runs 300
        // ms later on the handler.
        lastSendTime = System.currentTimeMillis();
        resendButton.setEnabled(false);
        resendButton.setText("重新发送(60)");
        resendButton.setTextColor(getResources().getColor(R.color.gray_count));
        resendButton.setBackgroundResource(R.drawable.reg_setting_count_bg);


        handler.postDelayed(countdownTask, 300);
    }

    public void onViewClick(View view) {


        switch (view.getId()) {
            case R.id.resendBtn:
                // sendSmsCode checks lastSendTime before startCountdown resets it, so the 60
                // second check measures from the previous countdown start.
                sendSmsCode(mobile);
                startCountdown();
                break;
            case R.id.nextBtn:
                String code = codeEdit.getText().toString();
                // Checks run in order: a code of at least 6 characters, a name when registering,
                // then a password of at least 8 characters. The first failure shows a toast and
                // stops.
                if (code.length() < 6) {
                    ToastUtils.showToast("验证码错误");
                    return;
                }
                realName = nameEdit.getText().toString();
                if (realName.length() <= 0 && regAction == 1) {
                    ToastUtils.showToast("请输入真实姓名");
                    return;
                }
                password = passwordEdit.getText().toString();
                if (password.length() < 8) {
                    ToastUtils.showToast("密码不能少于8位");
                    return;
                }
                //hide the input method when submitting
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard through the focused view's window token, so a view must hold
                // focus at this point.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                submitPassword(code, password);
                break;
        }
    }

    /**
     * @param view back button.
     */
    public void onClickBack(View view) {
        // Once autoLogin sets submitted, the back control does nothing; unlike the back key, it
        // sets no result.
        if (!submitted) {
            finish();
            if (regAction == 1) {
                StatHelper.trackEvent(context, "事件统计1", "取消注册");
            } else {
                StatHelper.trackEvent(context, "事件统计1", "取消设置密码");
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press returns true even after submission, when it does nothing; repeated
        // back events and other keys return false. Before submission it sets result code 3 and
        // finishes.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (!submitted) {
                setResult(3);
                finish();
                if (regAction == 1) {
                    StatHelper.trackEvent(context, "事件统计1", "取消注册");
                } else {
                    StatHelper.trackEvent(context, "事件统计1", "取消设置密码");
                }
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
