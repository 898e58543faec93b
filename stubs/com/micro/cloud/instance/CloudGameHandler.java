// Stand-in for the second cloud vendor's device-info provider com.micro.cloud.instance.CloudGameHandler.
// These machines are no such vendor's cloud environment, so it knows no device info and no extra.
package com.micro.cloud.instance;

public class CloudGameHandler {
    public String getSource() {
        return "haima";
    }

    public String getVersion() {
        return "1.0.0";
    }

    public String getDeviceInfo() {
        return null;
    }

    public String getExtra(String method) {
        return null;
    }
}
