/*
 * Robolectric tests of the mine tab and the screens it opens, each run against a new ApiServer on
 * a device whose SD card, media player and microphone TestServer sets up. Accounts are created and
 * signed in through TestServer, and shared answers and comments come from the app's own
 * DataManager calls. Screens built separately are linked by taking each started intent off the
 * shadow queue and handing results back with receiveResult. Several tests read server.requests to
 * confirm which API paths were called.
 */
package com.yy.android.easyoral.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.android.easyoral.MainActivity;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.TestServer;
import com.yy.android.easyoral.activity.about.AboutActivity;
import com.yy.android.easyoral.activity.question.QuestionDetailActivity;
import com.yy.android.easyoral.activity.question.RecordAnswerTest;
import com.yy.android.easyoral.activity.question.ShareDetailActivity;
import com.yy.android.easyoral.common.RTPullListView;
import com.yy.android.easyoral.common.photocrop.CropImage;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.login.RegActivity;
import com.yy.android.easyoral.login.RegSettingActivity;
import com.yy.android.easyoral.tools.DeviceInfoUtils;

import easyoral.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineAreaTest {
    /**
     * The current test's server; its requests list records the API paths the app called.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Mounts the SD card with free space and installs the media info and microphone source of
        // the test device.
        TestServer.deviceWithMicrophone();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static MainActivity mineTab() {
        // Opens MainActivity and switches to the mine tab with a click on its tab button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.wa_tab_myself).performClick();
        return main;
    }

    /** The user scrolls the list to its end and lets go. */
    private static void scrollToBottom(android.widget.ListView list) throws Exception {
        // Selecting the last item and laying the list out at 480 by 800 puts the end of the list
        // on screen, so the listener sees the last position as visible.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // AbsListView keeps its scroll listener in a private field with no getter, so reflection
        // reaches it; reporting the idle state ends the scroll, after which
        // myMessagesPageAndClearTheNewMark expects the next page to load.
        java.lang.reflect.Field field = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        ((android.widget.AbsListView.OnScrollListener) field.get(list)).onScrollStateChanged(list,
                android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent off the shadow's queue and fails unless it targets type; since
     * it is consumed, consecutive calls check consecutive clicks.
     */
    private static Intent next(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** I answer question 1; another learner comments on it twice; returns my share's id. */
    private static int myAnswerWithTwoNewComments() throws Exception {
        // A first account with a real name shares one answer to question 1; its user name is kept
        // so it can sign in again later.
        List<Integer> mine = TestServer.shareAnswers(1, 1);
        String myAccount = LoginManager.getInstance().getLoginInfo().userName;
        LoginManager.getInstance().logout();
        // A second named account comments twice, so the first account ends up with two new
        // comments.
        TestServer.signIn(true);
        for (int i = 0; i < 2; i++) {
            final Boolean[] done = new Boolean[1];
            // The texts differ by index, so the two comments are distinct.
            DataManager.getInstance().sendCommentShare(app(), mine.get(0), 2, "第" + i + "条点评：发音很清楚，继续加油。", 0,
                    (ok, info, msg) -> done[0] = ok);
            TestServer.waitFor(() -> done[0] != null);
        }
        LoginManager.getInstance().logout();
        final Boolean[] in = new Boolean[1];
        // Every account TestServer creates uses password1, so the first account signs back in with
        // its stored user name.
        LoginManager.getInstance().loginWithPassword(app(), myAccount, "password1", (ok, msg, info) -> in[0] = ok);
        TestServer.waitFor(() -> in[0] != null);
        return mine.get(0);
    }

    @Test
    public void mineTabShowsTheProfileAndRefreshes() throws Exception {
        // setUp's TestServer.start logs out first, so the tab opens in its signed-out layout.
        MainActivity main = mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.sso_nick_left).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.logged_in_layout).getVisibility());

        myAnswerWithTwoNewComments();
        // The sign-in happened outside the activity, so this broadcast is what makes the tab
        // reload the profile.
        main.sendBroadcast(new Intent("com.yy.android.easyoral.login_success"));
        TestServer.waitFor(() -> "我的答题 （1）".equals(text(main, R.id.activity_left)));
        // The nick is the real name TestServer.signIn sets. This account has commented on nothing,
        // hence zero reviews, and the two comments it received count as new, with the new mark
        // shown.
        assertEquals("张三", text(main, R.id.tv_nick_left));
        assertEquals("我的点评 （0）", text(main, R.id.review_left));
        assertEquals(main.getString(R.string.new_unreplied_comment, 2), text(main, R.id.new_comment_count));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_new_mark).getVisibility());
        main.findViewById(R.id.my_new_comment_row).performClick();
        // The new-comment row opens the list of new comments.
        next(main, MyNewCommentListActivity.class);

        CheckBox push = (CheckBox) main.findViewById(R.id.push_switch);
        // The checkbox flips the stored push setting, whatever its starting value.
        boolean before = DeviceInfoUtils.isPushEnabled(main);
        push.performClick();
        assertEquals(!before, DeviceInfoUtils.isPushEnabled(main));

        // An idle after logout runs the tab's reaction: the signed-in layout is hidden, the
        // sign-in tips show and the account section is hidden.
        LoginManager.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.logged_in_layout).getVisibility());
        assertTrue(main.findViewById(R.id.sso_nick_left).isShown());
        assertEquals(main.getString(R.string.no_login_tips), text(main, R.id.sso_nick_left));
        assertEquals("登录", text(main, R.id.tv_nick_left));
        assertFalse(main.findViewById(R.id.tab_mine_account).isShown());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        // Signing in before the tab opens lets it show the signed-in layout once its profile load
        // returns.
        TestServer.signIn(true);
        MainActivity main = mineTab();
        TestServer.waitFor(() -> main.findViewById(R.id.logged_in_layout).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.container_login).performClick();
        next(main, MyInfoSettingActivity.class);
        main.findViewById(R.id.rl_activity).performClick();
        // Answers and reviews both open MyExerciseTaskActivity and are told apart by isMyExercise;
        // each default is the opposite of the expected value, so a missing extra fails the check.
        assertTrue(next(main, MyExerciseTaskActivity.class).getBooleanExtra("isMyExercise", false));
        main.findViewById(R.id.tab_mine_review_detail).performClick();
        assertFalse(next(main, MyExerciseTaskActivity.class).getBooleanExtra("isMyExercise", true));
        main.findViewById(R.id.rl_message).performClick();
        next(main, MyMessageActivity.class);
        main.findViewById(R.id.rl_about).performClick();
        next(main, AboutActivity.class);
        main.findViewById(R.id.rl_recommend).performClick();
        next(main, AppRecommendActivity.class);
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        TestServer.signIn(true);
        MainActivity main = mineTab();
        MyInfoSettingActivity info = Robolectric.buildActivity(MyInfoSettingActivity.class,
                new Intent().putExtra("name", "张三").putExtra("logo", "")).setup().get();
        // The device has a gallery that answers the image picker.
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        // Registering the entry for an image GET_CONTENT intent lets that intent resolve to it.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        info.findViewById(R.id.avatar_layout).performClick();
        // The dialog's second button picks from the gallery, which starts GET_CONTENT for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.second_btn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // A solid 300 by 200 PNG in the cache directory is what the gallery returns, as a file URI
        // in the result's data.
        File picture = new File(app().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2a9bd8);
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The picked image goes to CropImage for a result; its save button returns an inline-data
        // intent carrying a 110 by 110 bitmap taken from the wider picture.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        cropper.findViewById(R.id.save).performClick();
        Intent cropped = shadowOf(cropper).getResultIntent();
        assertEquals("inline-data", cropped.getAction());
        Bitmap square = cropped.getParcelableExtra("data");
        assertEquals(110, square.getWidth());
        assertEquals(110, square.getHeight());

        // Handing the crop back makes the settings screen upload the avatar; the test waits for
        // the update_avator request, then for the success broadcast.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        TestServer.waitFor(() -> server.requests.contains("setting/update_avator"));
        TestServer.waitFor(() -> {
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("com.yy.android.easyoral.upload_user_avator_success".equals(sent.getAction())) {
                    return true;
                }
            }
            return false;
        });
        // One more idle lets the mine tab's receiver run, so its avatar view holds the new 110 by
        // 110 bitmap.
        shadowOf(Looper.getMainLooper()).idle();
        // The mine tab shows the new avatar, rounded, from the saved file.
        android.widget.ImageView avatar = (android.widget.ImageView) main.findViewById(R.id.iv_avatar);
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap();
        assertEquals(110, shown.getWidth());
        assertEquals(110, shown.getHeight());
    }

    @Test
    public void nameIsChangedFromTheSettings() throws Exception {
        TestServer.signIn(true);
        MyInfoSettingActivity info = Robolectric.buildActivity(MyInfoSettingActivity.class,
                new Intent().putExtra("name", "张三").putExtra("logo", "")).setup().get();
        info.findViewById(R.id.username_layout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult toName = shadowOf(info).getNextStartedActivityForResult();
        MyNameSettingActivity name = Robolectric.buildActivity(MyNameSettingActivity.class, toName.intent).setup().get();
        EditText input = (EditText) name.findViewById(R.id.name_input);
        // An empty name is refused with a toast and the screen stays open.
        input.setText("");
        name.findViewById(R.id.common_title_bar_txt_btn_custom).performClick();
        assertFalse(ShadowToast.getTextOfLatestToast() == null);
        assertFalse(name.isFinishing());

        input.setText("李雷");
        name.findViewById(R.id.common_title_bar_txt_btn_custom).performClick();
        // A valid name is saved through the server before the screen finishes; the result is
        // handed to the settings screen by hand, since the two activities were built apart.
        TestServer.waitFor(name::isFinishing);
        shadowOf(info).receiveResult(toName.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("李雷", text(info, R.id.name));
        // The settings screen shows the new name and passes it on in its own result under newName.
        assertEquals("李雷", shadowOf(info).getResultIntent().getStringExtra("newName"));
    }

    @Test
    public void passwordChangeSignsOut() throws Exception {
        TestServer.signIn(true);
        String account = LoginManager.getInstance().getLoginInfo().userName;
        MyInfoSettingActivity info = Robolectric.buildActivity(MyInfoSettingActivity.class,
                new Intent().putExtra("name", "张三").putExtra("logo", "")).setup().get();
        info.findViewById(R.id.passwd_layout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult toReg = shadowOf(info).getNextStartedActivityForResult();
        // The password row opens RegActivity for a result with reg_action 3.
        assertEquals(3, toReg.intent.getIntExtra("reg_action", 0));
        RegActivity reg = Robolectric.buildActivity(RegActivity.class, toReg.intent).setup().get();
        ((EditText) reg.findViewById(R.id.phoneEdit)).setText("13812345678");
        // A phone number other than the signed-in account's is rejected with a toast, and no next
        // screen starts.
        reg.findViewById(R.id.btnNextStep).performClick();
        assertEquals("手机号码非当前账号，请重新输入", ShadowToast.getTextOfLatestToast());

        ((EditText) reg.findViewById(R.id.phoneEdit)).setText(account);
        reg.findViewById(R.id.btnNextStep).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult toSetting = shadowOf(reg).getNextStartedActivityForResult();
        RegSettingActivity setting = Robolectric.buildActivity(RegSettingActivity.class, toSetting.intent).setup().get();
        ((EditText) setting.findViewById(R.id.codeEdit)).setText("123456");
        // The code and new password are typed in, and the password field gets focus as it would
        // while a user types there.
        EditText password = (EditText) setting.findViewById(R.id.pwdEdit);
        password.setText("newpassword");
        shadowOf(setting).setCurrentFocus(password);
        setting.findViewById(R.id.nextBtn).performClick();
        TestServer.waitFor(setting::isFinishing);
        // Results go back up both levels by hand, from the setting screen to RegActivity and then
        // to the settings screen, which ends signed out and finishing.
        shadowOf(reg).receiveResult(toSetting.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        shadowOf(info).receiveResult(toReg.intent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertTrue(info.isFinishing());
    }

    @Test
    public void signOutAfterConfirm() throws Exception {
        TestServer.signIn(true);
        MyInfoSettingActivity info = Robolectric.buildActivity(MyInfoSettingActivity.class,
                new Intent().putExtra("name", "张三").putExtra("logo", "")).setup().get();
        info.findViewById(R.id.logout_button).performClick();
        // Sign-out happens on the confirm dialog's OK; afterwards the stored uid is null or zero.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertFalse(LoginManager.getInstance().isLoggedIn());
        Long uid = LoginManager.getInstance().getLoginInfo().yyUid;
        assertTrue(uid == null || uid == 0);
        assertTrue(info.isFinishing());
    }

    @Test
    public void myExercisesListTasksAnswersAndOpenTheQuestion() throws Exception {
        TestServer.signIn(true);
        // A newly signed-in account with no shares gets the empty layout.
        MyExerciseTaskActivity empty = Robolectric.buildActivity(MyExerciseTaskActivity.class,
                new Intent().putExtra("isMyExercise", true)).setup().get();
        TestServer.waitFor(() -> empty.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        LoginManager.getInstance().logout();

        TestServer.signIn(true);
        // A second account shares one answer to each of questions 1 to 11, and the task list still
        // shows a single entry for them.
        for (int sid = 1; sid <= 11; sid++) {
            TestServer.share(sid);
        }
        MyExerciseTaskActivity tasks = Robolectric.buildActivity(MyExerciseTaskActivity.class,
                new Intent().putExtra("isMyExercise", true)).setup().get();
        android.widget.ListView taskList = (android.widget.ListView) tasks.findViewById(R.id.list);
        TestServer.waitFor(() -> taskList.getAdapter() != null && tasks.adapter.getCount() == 1);
        taskList.performItemClick(null, 0, 0);
        Intent toAnswers = next(tasks, MyExerciseActivity.class);

        MyExerciseActivity answers = Robolectric.buildActivity(MyExerciseActivity.class, toAnswers).setup().get();
        // The first page holds ten answers; a click on the footer fetches the eleventh.
        TestServer.waitFor(() -> answers.adapter.getCount() == 10);
        RTPullListView answerList = (RTPullListView) answers.findViewById(R.id.exercise_list);
        answers.footerView.performClick();
        TestServer.waitFor(() -> answers.adapter.getCount() == 11);
        // Position 1 is clicked with the id of adapter item 0. The question screen gets fromType 4
        // and a task item whose id is 11, the number of the last question shared.
        answerList.performItemClick(null, 1, answers.adapter.getItemId(0));
        Intent toQuestion = next(answers, QuestionDetailActivity.class);
        assertEquals(4, toQuestion.getIntExtra("fromType", 0));
        assertEquals(11, ((com.yy.android.easyoral.datamgr.entity.TestTaskData.TaskItem) toQuestion.getSerializableExtra("taskItem")).id);

        // A refresh batch repeating every listed answer before a new one puts the new one first.
        com.yy.android.easyoral.datamgr.entity.MyExerciseListData batch = new com.yy.android.easyoral.datamgr.entity.MyExerciseListData();
        for (int i = 0; i < 11; i++) {
            batch.items.add((com.yy.android.easyoral.datamgr.entity.MyExerciseListData.ExerciseItem) answers.adapter.getItem(i));
        }
        com.yy.android.easyoral.datamgr.entity.MyExerciseListData.ExerciseItem fresh = new com.yy.android.easyoral.datamgr.entity.MyExerciseListData.ExerciseItem();
        fresh.subjectId = 99;
        batch.items.add(fresh);
        // Worked case: the batch repeats all 11 listed items and adds one with subjectId 99, so
        // addItems with true reports 1 added item, and that item becomes the first.
        assertEquals(1, answers.adapter.addItems(batch, true));
        assertEquals(fresh, answers.adapter.getItem(0));
    }

    @Test
    public void myMessagesPageAndClearTheNewMark() throws Exception {
        TestServer.signIn(true);
        MainActivity main = mineTab();
        // A freshly signed-in account shows the new mark once the tab's data arrives.
        TestServer.waitFor(() -> main.findViewById(R.id.iv_new_mark).getVisibility() == View.VISIBLE);
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // Ten messages arrive first; scrolling to the end loads two more, for twelve in all.
        TestServer.waitFor(() -> messages.adapter.getCount() == 10);
        scrollToBottom((android.widget.ListView) messages.findViewById(R.id.myMessageListView));
        TestServer.waitFor(() -> messages.adapter.getCount() == 12);
        messages.findViewById(R.id.common_title_bar_btn_back).performClick();
        assertTrue(messages.isFinishing());

        // Leaving the tab and coming back makes it check again, and after the messages were opened
        // the mark is gone.
        main.findViewById(R.id.wa_tab_practice).performClick();
        main.findViewById(R.id.wa_tab_myself).performClick();
        TestServer.waitFor(() -> main.findViewById(R.id.iv_new_mark).getVisibility() == View.GONE);
    }

    @Test
    public void newCommentsOpenMarkReadAndClear() throws Exception {
        // The list opens with the two comments left on the account's answer.
        int eid = myAnswerWithTwoNewComments();
        MyNewCommentListActivity list = Robolectric.buildActivity(MyNewCommentListActivity.class).setup().get();
        TestServer.waitFor(() -> list.adapter.getCount() == 2);
        ((android.widget.ListView) list.findViewById(R.id.commentListView)).performItemClick(null, 0, 0);
        // Opening a comment starts the detail screen for share eid and reports the comment read
        // with the trend_read request.
        Intent toShare = next(list, ShareDetailActivity.class);
        assertEquals(eid, ((com.yy.android.easyoral.datamgr.entity.QuestionShareList.ShareInfo) toShare.getSerializableExtra("share_item")).id);
        TestServer.waitFor(() -> server.requests.contains("toefl/spoken/message/trend_read"));
        // After 600 ms of device time the list is empty and the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals(0, list.adapter.getCount());
        assertTrue(list.isFinishing());

        // With nothing new left, a new list screen finishes on its own.
        MyNewCommentListActivity none = Robolectric.buildActivity(MyNewCommentListActivity.class).setup().get();
        TestServer.waitFor(none::isFinishing);

        // Signs out so myAnswerWithTwoNewComments starts with no account and creates two new
        // accounts and two new comments.
        LoginManager.getInstance().logout();
        myAnswerWithTwoNewComments();
        MyNewCommentListActivity clear = Robolectric.buildActivity(MyNewCommentListActivity.class).setup().get();
        TestServer.waitFor(() -> clear.adapter.getCount() == 2);
        // The title bar button, once the dialog's OK is clicked, clears all new comments with the
        // trend_clear request and closes the screen.
        clear.findViewById(R.id.common_title_bar_btn_custom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        TestServer.waitFor(clear::isFinishing);
        assertTrue(server.requests.contains("toefl/spoken/message/trend_clear"));
    }
}
