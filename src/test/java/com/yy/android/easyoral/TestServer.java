package com.yy.android.easyoral;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.udbsdk.UICalls;

import easyoral.server.ApiServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Starts the server replacement for a test and runs the main looper until the app has its answer. */
public final class TestServer {
    private static ApiServer server;
    /**
     * Never reset between tests, so each signIn within a run gets a distinct phone number.
     */
    private static int accounts;

    /** A fresh server on a free port, with Wi-Fi up; the app's easyoral.api setting points at it. */
    public static synchronized ApiServer start() throws Exception {
        // Closes a server left from an earlier test and logs its user out first.
        stop();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A device has been up for a while; DataManager throttles calls made in its first 10 s. Each
        // test is a fresh start of the app, so no throttle stamp of an earlier test remains.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        DataManager.reset();
        // A static flag, so a forced update from an earlier test would otherwise remain set.
        com.yy.android.easyoral.global.TestTaskState.isForceUpgrade = false;
        server = new ApiServer();
        // Port 0 takes a free port. The address returned becomes the app's easyoral.api.
        System.setProperty("easyoral.api", server.start(0));
        return server;
    }

    /** Starts the stopped server again at the address the app is pointed at. */
    public static synchronized void restart() throws Exception {
        server.start(Integer.parseInt(System.getProperty("easyoral.api").replaceAll(".*:(\\d+)/v2/", "$1")));
    }

    public static synchronized void stop() {
        LoginManager.getInstance().logout();
        if (server != null) {
            server.stop();
            server = null;
        }
        // Port 1, so requests made after a stop do not reach an earlier server.
        System.setProperty("easyoral.api", "http://127.0.0.1:1/v2/");
    }

    /** Idles the main looper until the condition holds (at most 30 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is in real time. idle runs only what is already due and does not move the
        // device clock.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // A short sleep lets the server and background threads move on between checks.
            Thread.sleep(20);
        }
    }

    /** Signs a new account in through the app (and gives it a real name when asked). */
    public static void signIn(boolean realName) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The first account is 13900000001. After 9999 accounts the number grows a digit.
        String phone = "1390000" + String.format("%04d", ++accounts);
        UICalls.addAccount(phone, "password1");
        // null means no answer yet; the callback sets the outcome.
        final Boolean[] done = new Boolean[1];
        LoginManager.getInstance().loginWithPassword(context, phone, "password1", (ok, msg, info) -> done[0] = ok);
        TestServer.waitFor(() -> done[0] != null);
        if (realName) {
            final Boolean[] named = new Boolean[1];
            com.yy.android.easyoral.datamgr.DataManager.getInstance().getSettingInfo(context, "张三", (ok, d, m) -> named[0] = ok);
            TestServer.waitFor(() -> named[0] != null);
            LoginManager.getInstance().set100User(context);
        }
    }

    /** Another learner shares count answers to question sid; returns their ids. */
    public static List<Integer> shareAnswers(int sid, int count) throws Exception {
        signIn(true);
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            ids.add(share(sid));
        }
        return ids;
    }

    /** The signed-in user shares an answer to question sid; returns its id. */
    public static int share(int sid) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File audio = new File(context.getCacheDir(), "answer.mp3");
        Files.write(audio.toPath(), new byte[] {(byte) 0xff, (byte) 0xfb, 1, 2, 3});
        final QuestionShareList.ShareInfo[] shared = new QuestionShareList.ShareInfo[1];
        DataManager.getInstance().shareQuestionAnswer(context, sid, 1, 15, audio.getPath(), (ok, share, msg) -> shared[0] = share);
        waitFor(() -> shared[0] != null);
        return shared[0].id;
    }

    /** The SD card (mounted, 400 MB free), the media decoder and the microphone of the test device. */
    private static volatile long micStart = -1;
    private static volatile long sample;

    /** Advances the device clock while recording, letting the microphone keep up with it. */
    public static void speak(int seconds) throws Exception {
        // The device clock moves in half-second steps, two per second spoken.
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            long end = System.currentTimeMillis() + 5000;
            // At 8 samples per ms, this waits while the microphone lags the clock by more than 800
            // samples (100 ms), for up to 5 s of real time per step.
            while (micStart >= 0 && (android.os.SystemClock.uptimeMillis() - micStart) * 8 - sample > 800
                    && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
        }
    }

    public static void deviceWithMicrophone() {
        // Both are static and are reset for each test's device.
        micStart = -1;
        sample = 0;
        // The SD card: mounted, with 400 MB free.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // Every media source reports a duration of 5000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The microphone: a 440 Hz tone at 8 kHz, as much as the device clock has let pass.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long start = -1;
            private long lastRead;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                long now = android.os.SystemClock.uptimeMillis();
                // Sound is only heard while someone records: a pause between recordings adds none.
                if (start < 0 || now - lastRead > 1000) {
                    start = now - sample / 8;
                }
                micStart = start;
                lastRead = now;
                // The samples due are elapsed ms × 8 minus those delivered, capped at size. At 250
                // ms with 1000 delivered, that gives 1000.
                int count = (int) Math.min(size, (now - start) * 8 - sample);
                // When nothing is due, a short sleep and a return of 0 keep the reading thread
                // from spinning.
                if (count <= 0) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    return 0;
                }
                for (int i = 0; i < count; i++) {
                    // The phase uses the running sample index, so the tone continues unbroken
                    // across reads.
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (sample + i) / 8000));
                }
                sample += count;
                return count;
            }
        });
    }

}
