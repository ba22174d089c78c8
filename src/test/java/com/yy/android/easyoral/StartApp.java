/*
 * Walks through the app instead of checking it. start launches the launcher activity, then for up
 * to six steps follows whatever activity the current one started. launch settles each activity for
 * three seconds, then show prints its texts and saves a 480 by 800 screenshot. An activity started
 * for a result is remembered along with its caller; when it starts nothing further, the walk
 * presses Back and returns its result to that caller.
 */
package com.yy.android.easyoral;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): the host's part only. Starts the server replacement, launches the app
 * through its launcher intent, follows each activity it starts, prints each screen's title and
 * visible texts and saves a screenshot of each under target/screens/. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Counts saved screenshots across the run, so the file names sort in the order the screens
     * appeared.
     */
    private int screenNumber;

    @Test
    public void start() throws Exception {
        TestServer.start();
        System.out.println("API server replacement at " + System.getProperty("easyoral.api"));
        Context context = RuntimeEnvironment.getApplication();
        // A launcher intent from the package manager names its component explicitly, which launch
        // needs in order to load the class.
        Activity activity = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Activity caller = null;
        ShadowActivity.IntentForResult pending = null;
        // At most six transitions are followed, so screens that keep starting one another cannot
        // loop forever.
        for (int step = 0; step < 6; step++) {
            // Both shadow queues are read on each step; a for-result record, when present, is kept
            // so the result can be delivered once the started screen is left.
            ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // Only the latest for-result start is remembered; another one overwrites caller
                // and pending.
                if (forResult != null) {
                    caller = activity;
                    pending = forResult;
                }
                activity = launch(next);
            } else if (pending != null) {
                // The guide waits for the user: press Back as a user would, and hand its result back.
                activity.onBackPressed();
                shadowOf(caller).receiveResult(pending.intent, shadowOf(activity).getResultCode(),
                        shadowOf(activity).getResultIntent());
                activity = caller;
                pending = null;
            } else {
                // Nothing was started and no result is owed, so the walk ends.
                break;
            }
        }
    }

    private Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's component name, so an intent without a component
        // cannot be launched here.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible in that order.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Three seconds of the app's time, and of real time for the server's answers.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        show(activity);
        return activity;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        printTexts(root);
        // An exact 480 by 800 measure and layout give the view tree a size to draw at, matching
        // the bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter is incremented before use, so the first file is named like
        // 01-MainActivity.png and later ones follow in launch order.
        File file = new File(dir, String.format("%02d-%s.png", ++screenNumber, activity.getClass().getSimpleName()));
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("   screenshot " + file);
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped along with their whole subtree, so only what a user
        // could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and contents print; empty
        // texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
