package com.cyralor.dataSource.data;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the device record upload; only the "meta" status is read.
 */
public class DeviceInfoResult {

    /**
     * Null when the reply has no "meta" object, so check it before reading the status.
     */
    @SerializedName("meta")
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    /**
     * Status is kept as a String; "OK" means success.
     */
    public static class Meta {
        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
