package com.symerex.helper;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of cmnd/Symerex/Doris/Temperatur: the measured value with its date and time.
 */
public class Temperatur {
    @SerializedName("DeviceID")
    private final String deviceId;
    @SerializedName("Datum")
    private final String dateTime;
    @SerializedName("Temperatur")
    private final String temperature;

    public Temperatur(String deviceId, String dateTime, String temperature) {
        this.deviceId = deviceId;
        this.dateTime = dateTime;
        this.temperature = temperature;
    }
}
