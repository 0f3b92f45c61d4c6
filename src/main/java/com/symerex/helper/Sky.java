package com.symerex.helper;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of cmnd/Symerex/Sky; stat/Symerex/Sky gives it back under the same keys.
 */
public class Sky {
    @SerializedName("DeviceID")
    private final String deviceId;
    @SerializedName("Datum")
    private final String time;
    @SerializedName("CheckboxSky")
    private final boolean checked;

    public Sky(String deviceId, String time, boolean checked) {
        this.deviceId = deviceId;
        this.time = time;
        this.checked = checked;
    }
}
