package com.rfstar.kevin.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the sensor and its BLE library, which are not rebuilt: it keeps what it was sent.
 */
public class CubicBLEDevice {
    public String deviceName;
    /**
     * Notification state by "service/characteristic".
     */
    public final Map<String, Boolean> notifications = new HashMap<>();
    public final List<byte[]> written = new ArrayList<>();

    public CubicBLEDevice(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setNotification(String service, String characteristic, boolean enable) {
        notifications.put(service + "/" + characteristic, enable);
    }

    public void writeValue(String service, String characteristic, byte[] value) {
        written.add(value);
    }
}
