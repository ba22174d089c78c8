/*
 * Tests sign-in, registration, password reset, the agreement page, automatic sign-in at start,
 * ticket refresh and real-name saving against the local server, with accounts created through
 * UICalls.addAccount. Helpers open an activity through setup, check the class an activity started
 * next, type into a field while making it the focused view, and run a whole login screen.
 * Multi-screen flows are chained by hand: each captured intent builds the following activity, and
 * results travel back up the chain through receiveResult.
 */
package com.yy.android.easyoral.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.android.easyoral.MainActivity;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.TestServer;
import com.yy.android.easyoral.activity.MyNameSettingActivity;
import com.yy.udbsdk.UICalls;

import easyoral.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * setup drives the activity through create, start and resume, so its views exist and listeners
     * are attached before the caller clicks.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes the next started intent and fails the test if none was started or it targets another
     * class.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Also marks the field as the shadow's current focus, so code that reads getCurrentFocus sees
     * the field just typed into.
     */
    private static void type(Activity activity, int id, String text) {
        EditText edit = (EditText) activity.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
        shadowOf(activity).setCurrentFocus(edit);
    }

    /**
     * Returns right after the click, before any server reply, so callers that need the outcome
     * must wait themselves.
     */
    private static LoginActivity login(Activity from, String account, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent(from, LoginActivity.class));
        type(login, R.id.usernameEt, account);
        type(login, R.id.pwdEt, password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    @Test
    public void signInFromMineTab() throws Exception {
        UICalls.addAccount("13800001111", "password1");
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.wa_tab_myself).performClick();
        main.findViewById(R.id.container_login).performClick();
        Intent intent = next(main, LoginActivity.class);
        LoginActivity login = open(LoginActivity.class, intent);
        type(login, R.id.usernameEt, "13800001111");
        type(login, R.id.pwdEt, "password1");
        login.findViewById(R.id.loginBtn).performClick();
        // After login finishes, only the account is stored under login_user, login_pwd is absent,
        // the success broadcast was sent, and the Mine tab shows the account.
        TestServer.waitFor(login::isFinishing);

        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals("13800001111", login.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("login_user", ""));
        assertFalse(login.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).contains("login_pwd"));
        boolean broadcast = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            broadcast |= "com.yy.android.easyoral.login_success".equals(sent.getAction());
        }
        assertTrue(broadcast);
        TextView account = (TextView) main.findViewById(R.id.tab_mine_account);
        TestServer.waitFor(() -> "帐号：13800001111".equals(account.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.logged_in_layout).getVisibility());
    }

    @Test
    public void signInRefusals() throws Exception {
        UICalls.addAccount("13800001112", "password1");
        // An empty password is refused locally with the failure dialog and the screen stays open.
        LoginActivity empty = login(open(MainActivity.class, new Intent()), "13800001112", "");
        assertEquals("登录失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(empty.isFinishing());

        LoginActivity wrong = login(empty, "13800001112", "wrongpass");
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        // Clears the previous toast so the next wait cannot pass on the wrong-password text.
        ShadowToast.reset();
        login(wrong, "13800001119", "password1");
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("帐号不存在，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void registerByPhone() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.registBtn).performClick();
        Intent toReg = next(login, RegActivity.class);
        RegActivity reg = open(RegActivity.class, toReg);
        // A five-digit number fails the format check, and an already registered number is refused
        // without starting the next screen.
        type(reg, R.id.phoneEdit, "12345");
        reg.findViewById(R.id.btnNextStep).performClick();
        assertEquals("手机号格式错误，请重新输入", ShadowToast.getTextOfLatestToast());

        UICalls.addAccount("13800002221", "password1");
        type(reg, R.id.phoneEdit, "13800002221");
        reg.findViewById(R.id.btnNextStep).performClick();
        assertEquals("该手机号已注册，请直接登录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(reg).getNextStartedActivity());

        // A new number moves on to RegSettingActivity with reg_action 1, where code, name and
        // password are entered. The screen finishes with RESULT_OK after the username update
        // request.
        type(reg, R.id.phoneEdit, "13800002222");
        reg.findViewById(R.id.btnNextStep).performClick();
        Intent toSetting = next(reg, RegSettingActivity.class);
        assertEquals(1, toSetting.getIntExtra("reg_action", 0));
        RegSettingActivity setting = open(RegSettingActivity.class, toSetting);
        type(setting, R.id.codeEdit, "123456");
        type(setting, R.id.nameEdit, "张三");
        type(setting, R.id.pwdEdit, "password2");
        setting.findViewById(R.id.nextBtn).performClick();
        TestServer.waitFor(setting::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(server.requests.contains("setting/update_username"));

        // The result carrying loginRetCode 1 is handed back to RegActivity and then to
        // LoginActivity. Each one finishes in turn, leaving the new account signed in and stored.
        Intent result = shadowOf(setting).getResultIntent();
        assertEquals(1, result.getIntExtra("loginRetCode", 0));
        shadowOf(reg).receiveResult(toSetting, Activity.RESULT_OK, result);
        assertTrue(reg.isFinishing());
        shadowOf(login).receiveResult(toReg, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
        assertTrue(login.isFinishing());
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals("13800002222", login.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("login_user", ""));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        UICalls.addAccount("13800003333", "oldpass12");
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.pwdForget).performClick();
        RegActivity reg = open(RegActivity.class, next(login, RegActivity.class));
        // In reset mode an unknown number is refused, while a registered one opens
        // RegSettingActivity with reg_action 2.
        type(reg, R.id.phoneEdit, "13800003334");
        reg.findViewById(R.id.btnNextStep).performClick();
        assertEquals("帐号不存在，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(reg).getNextStartedActivity());
        type(reg, R.id.phoneEdit, "13800003333");
        reg.findViewById(R.id.btnNextStep).performClick();
        Intent toSetting = next(reg, RegSettingActivity.class);
        assertEquals(2, toSetting.getIntExtra("reg_action", 0));
        RegSettingActivity setting = open(RegSettingActivity.class, toSetting);
        type(setting, R.id.codeEdit, "654321");
        type(setting, R.id.pwdEdit, "newpass12");
        setting.findViewById(R.id.nextBtn).performClick();
        TestServer.waitFor(setting::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());

        // Separate slots keep the two replies apart: the old password must now fail and the new
        // one succeed.
        final Boolean[] results = new Boolean[2];
        LoginManager.getInstance().loginWithPassword(login, "13800003333", "oldpass12", (ok, msg, info) -> results[0] = ok);
        TestServer.waitFor(() -> results[0] != null);
        LoginManager.getInstance().loginWithPassword(login, "13800003333", "newpass12", (ok, msg, info) -> results[1] = ok);
        TestServer.waitFor(() -> results[1] != null);
        assertFalse(results[0]);
        assertTrue(results[1]);
    }

    @Test
    public void agreementPageLoadsAndRetries() throws Exception {
        RegActivity reg = open(RegActivity.class, new Intent().putExtra("reg_action", 1));
        reg.findViewById(R.id.servicearrage).performClick();
        Intent intent = next(reg, AgreementDetailActivity.class);
        AgreementDetailActivity page = open(AgreementDetailActivity.class, intent);
        TextView title = (TextView) page.findViewById(R.id.text_title);
        TestServer.waitFor(() -> "服务条款".equals(title.getText().toString()));

        // The server is stopped, so a fresh page shows retry. A new server instance is started and
        // stored in the field so later code uses it, and the retry click alone loads the title.
        server.stop();
        AgreementDetailActivity offline = open(AgreementDetailActivity.class, intent);
        View retry = offline.findViewById(R.id.loadingRetryLayout);
        TestServer.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        server = TestServer.start();
        retry.performClick();
        TextView offlineTitle = (TextView) offline.findViewById(R.id.text_title);
        TestServer.waitFor(() -> "服务条款".equals(offlineTitle.getText().toString()));
    }

    @Test
    public void autoSignInAtStartCachesRealName() throws Exception {
        UICalls.addAccount("13800004444", "password4");
        LoginActivity first = login(open(MainActivity.class, new Intent()), "13800004444", "password4");
        TestServer.waitFor(first::isFinishing);
        final Boolean[] named = new Boolean[1];
        // A name is first stored through getSettingInfo. onLoginFailed(true) then drops the
        // logged-in state, so the next MainActivity start must sign in again on its own and report
        // the user through is100User, after asking the server via check_username.
        com.yy.android.easyoral.datamgr.DataManager.getInstance().getSettingInfo(first, "李四", (ok, data, msg) -> named[0] = ok);
        TestServer.waitFor(() -> named[0] != null);
        // The app starts again with the account cached in loginInfo.
        LoginManager.getInstance().onLoginFailed(true);
        assertFalse(LoginManager.getInstance().isLoggedIn());

        MainActivity main = open(MainActivity.class, new Intent());
        TestServer.waitFor(() -> LoginManager.getInstance().isLoggedIn());
        TestServer.waitFor(() -> LoginManager.getInstance().is100User(main));
        assertTrue(server.requests.contains("setting/check_username"));
    }

    @Test
    public void expiredTicketIsRefreshed() throws Exception {
        UICalls.addAccount("13800005555", "password5");
        LoginActivity first = login(open(MainActivity.class, new Intent()), "13800005555", "password5");
        TestServer.waitFor(first::isFinishing);
        // The current token's tickets are expired and the clock moved on 20 seconds. The callback
        // records only success, so the wait ends only after getMyInfo succeeds, which needs the
        // home request to be sent twice.
        server.expireTickets(new String(UICalls.getTokens("YOUR_UDB_APP_ID")));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));

        final Boolean[] loaded = new Boolean[1];
        com.yy.android.easyoral.datamgr.DataManager.getInstance().getMyInfo(first, (ok, data, msg) -> {
            if (ok) {
                loaded[0] = true;
            }
        });
        TestServer.waitFor(() -> loaded[0] != null);
        assertEquals(2, java.util.Collections.frequency(server.requests, "toefl/spoken/mine/home"));
    }

    @Test
    public void savingRealNameSetsTheFlag() throws Exception {
        UICalls.addAccount("13800006666", "password6");
        LoginActivity first = login(open(MainActivity.class, new Intent()), "13800006666", "password6");
        TestServer.waitFor(first::isFinishing);
        // A new account starts without the flag, and saving a name on MyNameSettingActivity must
        // set it.
        assertFalse(LoginManager.getInstance().is100User(first));
        MyNameSettingActivity nameScreen = open(MyNameSettingActivity.class, new Intent());
        type(nameScreen, R.id.name_input, "王五");
        nameScreen.findViewById(R.id.common_title_bar_txt_btn_custom).performClick();
        TestServer.waitFor(() -> LoginManager.getInstance().is100User(nameScreen));
    }
}
