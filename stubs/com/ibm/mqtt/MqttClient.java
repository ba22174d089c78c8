// Replacement for the vendor-modified IBM MQTT client the app was built against (not served by any
// registry): hands on to Eclipse Paho. Only the members the app calls.
// The connection string "tcp://host@port" becomes Paho's "tcp://host:port". Instead of the vendor's
// identity-addressed pushes, the client subscribes to the topic "easyoral/<appId>/<yyUid>"; a
// message published there reaches MqttSimpleCallback.publishArrived.
package com.ibm.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Maps the IBM-style calls onto one Eclipse Paho client. connect loads or creates and saves a
 * client id, tears down any previous Paho client, connects with the given keep-alive and
 * subscribes at QoS 1 to the user's topic. Paho callbacks go to the handler from
 * registerSimpleHandler, which has to be set before messages arrive.
 */
public class MqttClient implements IMqttClient, MqttCallback {
    private final String serverUri;
    private final MqttPersistence persistence;
    private MqttSimpleCallback handler;
    private org.eclipse.paho.client.mqttv3.MqttClient client;

    private MqttClient(String serverUri, MqttPersistence persistence) {
        this.serverUri = serverUri;
        this.persistence = persistence;
    }

    public static IMqttClient createMqttClient(String connection, MqttPersistence persistence)
            throws MqttException {
        if (connection == null || !connection.startsWith("tcp://")) {
            throw new MqttException("bad connection string: " + connection);
        }
        return new MqttClient(connection.replace('@', ':'), persistence);
    }

    public static String topicOf(String appId, long yyUid) {
        return "easyoral/" + appId + "/" + yyUid;
    }

    @Override
    public void registerSimpleHandler(MqttSimpleCallback handler) {
        this.handler = handler;
    }

    @Override
    public synchronized void connect(MqttContext context, short keepAlive) throws MqttException {
        String clientId = persistence.loadToken();
        if (clientId == null || clientId.isEmpty()) {
            clientId = context.appId + "_" + context.deviceId;
            persistence.saveToken(clientId);
        }
        terminate();
        try {
            client = new org.eclipse.paho.client.mqttv3.MqttClient(serverUri, clientId, new MemoryPersistence());
            client.setCallback(this);
            MqttConnectOptions options = new MqttConnectOptions();
            options.setKeepAliveInterval(keepAlive);
            client.connect(options);
            client.subscribe(topicOf(context.appId, context.yyUid), 1);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            if (e.getReasonCode() == org.eclipse.paho.client.mqttv3.MqttException.REASON_CODE_SERVER_CONNECT_ERROR) {
                throw new MqttBrokerUnavailableException(e.toString());
            }
            throw new MqttException(e.toString());
        }
    }

    @Override
    public synchronized void disconnect() throws MqttPersistenceException {
        try {
            if (client != null && client.isConnected()) {
                client.disconnect();
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttPersistenceException(e.toString());
        }
    }

    @Override
    public synchronized void terminate() {
        if (client != null) {
            try {
                client.disconnectForcibly(0, 1000);
            } catch (org.eclipse.paho.client.mqttv3.MqttException ignored) {
            }
            try {
                client.close();
            } catch (org.eclipse.paho.client.mqttv3.MqttException ignored) {
            }
            client = null;
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        try {
            handler.connectionLost();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        handler.publishArrived(topic, message.getPayload(), message.getQos(), message.isRetained());
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
