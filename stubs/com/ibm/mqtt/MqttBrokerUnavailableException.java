// Replacement for the vendor-modified IBM MQTT client the app was built against (not served by any
// registry): hands on to Eclipse Paho. Only the members the app calls.
package com.ibm.mqtt;

public class MqttBrokerUnavailableException extends MqttException {
    public MqttBrokerUnavailableException(String message) {
        super(message);
    }
}
