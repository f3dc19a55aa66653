package com.cyralor.dataSource.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ad list: "data" holds one entry per ad with its factory, time window and image.
 */
public class AdResult {

    /**
     * Null when the reply has no "data"; Gson leaves missing fields at their defaults.
     */
    @SerializedName("data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * One ad; times are "yyyy/MM/dd HH:mm:ss", the display interval is in hours.
     */
    public static class Data {
        @SerializedName("factname")
        private String factname;
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("image")
        private String image;
        @SerializedName("displayInterval")
        private long displayInterval;
        /**
         * Gson fills fields by their JSON key, so the getter name need not match
         * "isNotNeedReciprocal". It is false when the key is missing.
         */
        @SerializedName("isNotNeedReciprocal")
        private boolean notNeedReciprocal;
        /**
         * A nested object such as {"android": "..."}; null when absent.
         */
        @SerializedName("clickEventURL")
        private ClickEventURL clickEventURL;

        public String getFactname() {
            return factname;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImage() {
            return image;
        }

        public long getDisplayInterval() {
            return displayInterval;
        }

        public boolean isNotNeedReciprocal() {
            return notNeedReciprocal;
        }

        public ClickEventURL getClickEventURL() {
            return clickEventURL;
        }
    }

    /**
     * Where a click on the ad leads, per platform.
     */
    public static class ClickEventURL {
        @SerializedName("android")
        private String android;

        public String getAndroid() {
            return android;
        }
    }
}
