/*
 * Carries a device snapshot that Gson turns into JSON. The constructor is the only way to set the
 * eleven fields, and with no getters or setters they are read only through serialization, each
 * under its @SerializedName key.
 */
package com.cyralor.dataSource.data.loginData;

import com.google.gson.annotations.SerializedName;

/**
 * Device record turned into JSON by Gson and sent with login and password requests.
 */
public class DeviceParamObject {

    @SerializedName("account")
    private String account;
    @SerializedName("currentTime")
    private String currentTime;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("versionName")
    private String versionName;
    @SerializedName("brand")
    private String brand;
    @SerializedName("model")
    private String model;
    @SerializedName("serialNo")
    private String serialNo;
    @SerializedName("system")
    private String system;
    @SerializedName("resolution")
    private String resolution;
    @SerializedName("netType")
    private String netType;
    /**
     * The one non-string field, so Gson writes it as a JSON number, not a quoted string.
     */
    @SerializedName("type")
    private int type;

    /**
     * Arguments follow field order and all but the last are Strings, so swapping two neighbouring
     * arguments still compiles but sends values under the wrong keys.
     */
    public DeviceParamObject(String account, String currentTime, String uuid, String versionName,
                             String brand, String model, String serialNo, String system,
                             String resolution, String netType, int type) {
        this.account = account;
        this.currentTime = currentTime;
        this.uuid = uuid;
        this.versionName = versionName;
        this.brand = brand;
        this.model = model;
        this.serialNo = serialNo;
        this.system = system;
        this.resolution = resolution;
        this.netType = netType;
        this.type = type;
    }
}
