package com.symerex.helper;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of cmnd/Symerex/Rollo: the device key selects the blind, position is its target.
 */
public class Rollo {
    @SerializedName("DeviceID")
    private final String deviceId;
    @SerializedName("Name")
    private final String name;
    @SerializedName("Device")
    private final String device;
    @SerializedName("Position")
    private final int position;

    public Rollo(String deviceId, String name, String device, int position) {
        this.deviceId = deviceId;
        this.name = name;
        this.device = device;
        this.position = position;
    }
}
