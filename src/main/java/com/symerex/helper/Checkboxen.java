package com.symerex.helper;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of the checkboxes on the Licht screen; the state comes back under the same keys.
 */
public class Checkboxen {
    @SerializedName("DeviceID")
    private final String deviceId;
    @SerializedName("Name")
    private final String name;
    @SerializedName("Checkbox")
    private final boolean checked;

    public Checkboxen(String deviceId, String name, boolean checked) {
        this.deviceId = deviceId;
        this.name = name;
        this.checked = checked;
    }
}
