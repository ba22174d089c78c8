/*
 * Robolectric tests of the launch flow. On a first launch, AppStartActivity opens the guide for a
 * result; once the guide returns OK, it writes that the first launch is over and opens
 * MainActivity. On later launches it goes straight to MainActivity. Each test runs the main looper
 * for one simulated second before checking which screen was started.
 */
package com.yy.android.easyoral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.yy.android.easyoral.activity.GuidePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstLaunchShowsGuideThenMain() {
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // Runs work posted to the main looper within one second, so the started intent can be
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult guide = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(GuidePageActivity.class.getName(), guide.intent.getComponent().getClassName());
        // The guide must be started for a result with request code 11.
        assertEquals(11, guide.requestCode);

        // The guide is built from the intent the launch screen started, so it sees the same
        // extras.
        GuidePageActivity guidePage = Robolectric.buildActivity(GuidePageActivity.class, guide.intent).setup().get();
        ViewPager pager = (ViewPager) guidePage.findViewById(R.id.pager);
        // Goes to the fourth page, index 3, which holds the start button checked below.
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        View startButton = pager.getChildAt(3).findViewById(R.id.btnLoginByPhone);
        assertEquals(View.VISIBLE, startButton.getVisibility());
        startButton.performClick();
        // Clicking the start button must set RESULT_OK on the guide.
        assertEquals(Activity.RESULT_OK, shadowOf(guidePage).getResultCode());

        // Passes the guide's result back by hand, because the two activities built here are not
        // linked.
        shadowOf(start).receiveResult(guide.intent, Activity.RESULT_OK, null);
        // The default true makes this fail if the "first_time" flag was never written.
        assertFalse(start.getSharedPreferences("Appstart", Context.MODE_PRIVATE).getBoolean("first_time", true));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchOpensMainDirectly() {
        // commit writes at once, so the activity built next already sees false.
        RuntimeEnvironment.getApplication().getSharedPreferences("Appstart", Context.MODE_PRIVATE)
                .edit().putBoolean("first_time", false).commit();
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
