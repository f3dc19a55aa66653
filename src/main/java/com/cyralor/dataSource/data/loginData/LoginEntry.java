package com.cyralor.dataSource.data.loginData;

import com.google.gson.annotations.SerializedName;

/**
 * Login reply: "meta" holds the status and "data" the logged-in user.
 */
public class LoginEntry {

    @SerializedName("meta")
    private Meta meta;
    /**
     * Null when the reply has no "data" key; read it only after checking the status.
     */
    @SerializedName("data")
    private UserInfo userInfo;

    public Meta getMeta() {
        return meta;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Status is kept as a String; "OK" means the login succeeded.
     */
    public static class Meta {
        /**
         * Text, not a number: success is the string "OK", so compare with equals.
         */
        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
