package com.cyralor.dataSource.data.overtimeData;

import com.google.gson.annotations.SerializedName;

/**
 * Overtime reply: "data" wraps the month's overtime under the key "orvertime".
 */
public class OvertimeRequestResult {

    /**
     * Null when "data" is missing; check it before calling getOrvertime().
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The key and getter keep the server's spelling "orvertime".
     */
    public static class Data {
        /**
         * Renaming this key to the usual spelling would make Gson leave orvertime null.
         */
        @SerializedName("orvertime")
        private Overtime orvertime;

        public Overtime getOrvertime() {
            return orvertime;
        }
    }
}
