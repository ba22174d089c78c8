// Replacement for the vendor-modified IBM MQTT client the app was built against (not served by any
// registry): hands on to Eclipse Paho. Only the members the app calls.
package com.ibm.mqtt;

/** Who this client is: the broker addresses pushes by app id and user id. */
public class MqttContext {
    String deviceId;
    String appId;
    long yyUid;
    byte platform;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setYYUid(long yyUid) {
        this.yyUid = yyUid;
    }

    public void setPlatform(byte platform) {
        this.platform = platform;
    }
}
