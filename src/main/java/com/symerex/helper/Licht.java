/*
 * Holds three immutable strings that Gson writes under the keys DeviceID, Name and Device;
 * Host.licht builds the JSON that the tests expect from these keys.
 */
package com.symerex.helper;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of cmnd/Symerex/Licht: the device key selects the lamp.
 */
public class Licht {
    @SerializedName("DeviceID")
    private final String deviceId;
    @SerializedName("Name")
    private final String name;
    @SerializedName("Device")
    private final String lamp;

    public Licht(String deviceId, String name, String lamp) {
        this.deviceId = deviceId;
        this.name = name;
        this.lamp = lamp;
    }
}
