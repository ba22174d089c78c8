/*
 * Robolectric tests of the comment-push path. Before each test, TestServer starts and a mosquitto
 * broker is launched on a free local port. TestTaskState.serverAddress is set to that broker in
 * the "host@port" form the app's MQTT client takes, and signing in then leads to PushService. Each
 * test publishes JSON comment messages to the signed-in user's topic through a separate Paho
 * client. It then counts notifications held by the shadow NotificationManager. The cases are
 * delivery and tap intents, reconnecting after a client-id takeover, stopping on logout, a broker
 * that starts late, routing of a tapped notification, and the NoDisplayActivity path when the main
 * screen is not running.
 */
package com.yy.android.easyoral.pushmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ibm.mqtt.MqttClient;
import com.yy.android.easyoral.MainActivity;
import com.yy.android.easyoral.TestServer;
import com.yy.android.easyoral.activity.MyNewCommentListActivity;
import com.yy.android.easyoral.activity.NoDisplayActivity;
import com.yy.android.easyoral.activity.question.ShareDetailActivity;
import com.yy.android.easyoral.common.config.AppPaths;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.global.TestTaskState;
import com.yy.android.easyoral.login.LoginManager;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Replaced in brokerThatComesUpLaterIsReached, so tearDown destroys whichever broker process
     * is current.
     */
    private Process broker;
    private String brokerUri;
    /**
     * Kept so a restarted broker binds the same port and the app's stored address stays valid.
     */
    private int port;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Debian's mosquitto on a free local port; the app's push address points at it.
        ServerSocket socket = new ServerSocket(0);
        port = socket.getLocalPort();
        socket.close();
        broker = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true).start();
        // Two forms of one address: the colon form for the test's own Paho clients, the '@' form
        // for the app, whose client turns '@' into ':'.
        brokerUri = "tcp://127.0.0.1:" + port;
        TestTaskState.serverAddress = "tcp://127.0.0.1@" + port;
        // A plain TCP connect succeeds only once mosquitto is listening; a refused connect throws
        // and gives false.
        TestServer.waitFor(() -> {
            try {
                new Socket("127.0.0.1", port).close();
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }

    @After
    public void tearDown() {
        broker.destroy();
        TestServer.stop();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Paho's connect blocks until the broker accepts, so the returned client is already connected;
     * default options give a clean session.
     */
    private org.eclipse.paho.client.mqttv3.MqttClient client(String id) throws Exception {
        org.eclipse.paho.client.mqttv3.MqttClient client =
                new org.eclipse.paho.client.mqttv3.MqttClient(brokerUri, id, new MemoryPersistence());
        client.connect(new MqttConnectOptions());
        return client;
    }

    /**
     * A nanoTime-based id keeps this publisher from taking over any other client's id. QoS 1
     * without retain means only current subscribers get the message, which the post-logout check
     * relies on.
     */
    private void push(long uid, String json) throws Exception {
        org.eclipse.paho.client.mqttv3.MqttClient server = client("server" + System.nanoTime());
        server.publish(MqttClient.topicOf("yy_edu_easyoral", uid), json.getBytes(StandardCharsets.UTF_8), 1, false);
        server.disconnect();
        server.close();
    }

    /**
     * The shadow holds only notifications not yet cancelled, so zero after the service is
     * destroyed shows they were cancelled.
     */
    private static int notifications() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().size();
    }

    @Test
    public void signedInUserGetsCommentPushesAndSigningOutStopsThem() throws Exception {
        // With the main screen marked running, signing in is expected to start PushService
        // directly. serviceWithoutTheMainScreenChecksTheUserFirst covers the other case.
        MainActivity.isRunning = true;
        TestServer.signIn(true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the service is built from the recorded intent
        // and driven through onCreate and onStartCommand (flags 0, startId 1).
        ServiceController<PushService> service = Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
        // The app's persistence stores the MQTT client id in this file, so a non-empty file shows
        // connect has begun.
        File token = new File(AppPaths.dataDir, "yyedu.dat");
        TestServer.waitFor(() -> token.length() > 0);
        // The id is saved before the connect and subscribe calls, so this pause gives the
        // subscription time to finish before the first publish.
        Thread.sleep(500);

        // The topic is built from this uid, the same value the app's client subscribes with.
        long uid = LoginManager.getInstance().getLoginInfo().yyUid;
        push(uid, "{\"type\":\"cmm\",\"data\":{\"eid\":\"1001\",\"title\":\"王五点评了你的答题\",\"content\":\"发音很标准\",\"time\":1790000000}}");
        TestServer.waitFor(() -> notifications() == 1);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The ticker carries the message's content field, not its title.
        assertEquals("发音很标准", shown.tickerText.toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.yy.android.easyoral.action.message_push_comment", tap.getAction());
        assertEquals("1001", tap.getStringExtra("eid"));

        // Another client takes the device's identity: the app loses its connection and reconnects.
        String clientId = new String(Files.readAllBytes(token.toPath()), StandardCharsets.UTF_8);
        // An MQTT broker drops the older client when another connects with the same id. The app
        // then reconnects with that id and pushes the intruder off, so waiting for the intruder to
        // disconnect waits for the app's recovery.
        org.eclipse.paho.client.mqttv3.MqttClient intruder = client(clientId);
        TestServer.waitFor(() -> !intruder.isConnected());
        // Lets the app's re-subscribe finish; a publish before it would reach no subscriber and be
        // lost.
        Thread.sleep(500);
        push(uid, "{\"type\":\"cmm\",\"data\":{\"eid\":\"1002\",\"title\":\"赵六点评了你的答题\",\"content\":\"很流利\",\"time\":1790000100}}");
        TestServer.waitFor(() -> notifications() == 2);
        // Each notification opens its own share.
        for (Notification each : shadowOf(manager).getAllNotifications()) {
            // Matching by ticker text makes the check independent of the order notifications are
            // returned in.
            assertEquals("很流利".equals(each.tickerText.toString()) ? "1002" : "1001",
                    shadowOf(each.contentIntent).getSavedIntent().getStringExtra("eid"));
        }

        LoginManager.getInstance().logout();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(PushService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        assertEquals(0, notifications());
        // The stopped service's client is gone: the device's identity is free again.
        org.eclipse.paho.client.mqttv3.MqttClient successor = client(clientId);
        Thread.sleep(1000);
        assertTrue(successor.isConnected());
        Thread.sleep(500);
        push(uid, "{\"type\":\"cmm\",\"data\":{\"eid\":\"1003\",\"title\":\"t\",\"content\":\"c\",\"time\":1}}");
        Thread.sleep(500);
        // The successor holds no subscription and the message is not retained, so nothing can be
        // delivered.
        assertEquals(0, notifications());
    }

    @Test
    public void brokerThatComesUpLaterIsReached() throws Exception {
        broker.destroy();
        // Waiting for the process to exit frees the port, so the service's first connect finds no
        // broker.
        broker.waitFor();
        MainActivity.isRunning = true;
        TestServer.signIn(true);
        ServiceController<PushService> service = Robolectric.buildService(PushService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        Thread.sleep(2000);
        // Restarted on the same port, so the address the service uses becomes reachable.
        broker = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true).start();
        long uid = LoginManager.getInstance().getLoginInfo().yyUid;
        // The push thread retries on its 30-second heartbeat.
        long end = System.currentTimeMillis() + 45000;
        // Publishes repeatedly because a message sent before the app subscribes is lost.
        // Connecting may fail while mosquitto starts, hence the ignored exception.
        while (notifications() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(2000);
            try {
                push(uid, "{\"type\":\"cmm\",\"data\":{\"eid\":\"1004\",\"title\":\"t\",\"content\":\"c\",\"time\":1}}");
            } catch (org.eclipse.paho.client.mqttv3.MqttException brokerNotUpYet) {
            }
            // Runs tasks queued on the main looper, so work the service posted there is done
            // before the next count.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(notifications() > 0);
        LoginManager.getInstance().logout();
        service.destroy();
    }

    @Test
    public void tappingTheNotificationOpensTheShare() throws Exception {
        TestServer.signIn(true);
        // Builds the same action and eid a comment notification carries, to test routing without a
        // push.
        Intent tap = new Intent(app(), MainActivity.class).setAction("com.yy.android.easyoral.action.message_push_comment")
                .putExtra("eid", "1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        assertTrue(main.tabFragments.get(com.yy.android.easyoral.R.id.wa_tab_myself).isVisible());
        // The chain is MainActivity, then MyNewCommentListActivity, then ShareDetailActivity. The
        // string eid "1001" must arrive as ShareInfo id 1001.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(MyNewCommentListActivity.class.getName(), list.getComponent().getClassName());
        MyNewCommentListActivity comments = Robolectric.buildActivity(MyNewCommentListActivity.class, list).create().get();
        Intent share = shadowOf(comments).getNextStartedActivity();
        assertEquals(ShareDetailActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(1001, ((QuestionShareList.ShareInfo) share.getSerializableExtra("share_item")).id);
    }

    @Test
    public void serviceWithoutTheMainScreenChecksTheUserFirst() throws Exception {
        // With the main screen not running, creating the service is expected to open
        // NoDisplayActivity first.
        MainActivity.isRunning = false;
        TestServer.signIn(true);
        Robolectric.buildService(PushService.class).create();
        Intent hidden = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoDisplayActivity.class.getName(), hidden.getComponent().getClassName());
        NoDisplayActivity check = Robolectric.buildActivity(NoDisplayActivity.class, hidden).create().get();
        // The hidden activity finishes after its check and then starts PushService, without
        // marking the main screen as running.
        TestServer.waitFor(check::isFinishing);
        Intent service = shadowOf(check).getNextStartedService();
        assertNotNull(service);
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
        assertFalse(MainActivity.isRunning);
    }
}
