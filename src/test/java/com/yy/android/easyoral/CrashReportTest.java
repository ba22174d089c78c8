/*
 * Tests the crash handler from end to end. An uncaught exception on an app thread must reach the
 * previous default handler. It must also be written as exactly one log file under EasyOral/crash
 * on external storage, with the version code and message, and be uploaded to the test API server.
 */
package com.yy.android.easyoral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.yy.android.easyoral.global.TestTaskState;

import easyoral.server.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @After
    public void tearDown() {
        // Restores the flag the test turns off and stops the server, so later tests start as
        // usual.
        TestTaskState.enabled = true;
        TestServer.stop();
    }

    @Test
    public void crashIsWrittenReportedAndHandedOn() throws Exception {
        ApiServer server = TestServer.start();
        TestServer.deviceWithMicrophone();
        TestServer.signIn(true);
        final Throwable[] handedOn = new Throwable[1];
        // Installed before init, so this is the handler that the crash must be passed on to.
        // handedOn records what arrives.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        TestTaskState.enabled = false;

        // A thread of the app's own, outside the test runner's thread group (which catches its
        // threads' exceptions itself).
        ThreadGroup system = Thread.currentThread().getThreadGroup();
        // Climbs to the root group, so the new group sits outside the runner's group.
        while (system.getParent() != null) {
            system = system.getParent();
        }
        Thread worker = new Thread(new ThreadGroup(system, "app"), () -> {
            throw new IllegalStateException("录音线程出错");
        });
        worker.start();
        // join returns only after the dying thread's uncaught-exception handling has run, so the
        // checks below see its effects.
        worker.join();

        assertTrue(handedOn[0] instanceof IllegalStateException);
        File[] logs = new File(Environment.getExternalStorageDirectory(), "EasyOral/crash").listFiles();
        // Exactly one log is expected, so the crash folder must start out empty.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("versionCode=10"));
        assertTrue(log.contains("录音线程出错"));
        // The upload is asynchronous, so the test polls until the server has a report.
        TestServer.waitFor(() -> !server.crashReports.isEmpty());
        assertTrue(server.crashReports.get(0).contains("录音线程出错"));
    }
}
