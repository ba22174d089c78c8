// Replacement for the vendor-modified IBM MQTT client the app was built against (not served by any
// registry): hands on to Eclipse Paho. Only the members the app calls.
package com.ibm.mqtt;

public interface IMqttClient {
    void registerSimpleHandler(MqttSimpleCallback handler);

    void connect(MqttContext context, short keepAlive) throws MqttPersistenceException,
            MqttBrokerUnavailableException, MqttNotConnectedException, MqttException;

    void disconnect() throws MqttPersistenceException;

    void terminate();
}
