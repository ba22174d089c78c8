// Replacement for the vendor-modified IBM MQTT client the app was built against (not served by any
// registry): hands on to Eclipse Paho. Only the members the app calls.
package com.ibm.mqtt;

/** Keeps the client's identity token between runs. */
public interface MqttPersistence {
    void open(String path);

    void close();

    String loadToken();

    void saveToken(String token);
}
