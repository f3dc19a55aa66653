package com.cyralor.dataSource.data.busInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Bus download reply: "meta" says whether anything changed since the given time, "data" holds
 * the cars to insert, update and delete.
 */
public class BusInfoResult {

    @SerializedName("meta")
    private Meta meta;
    @SerializedName("data")
    private DataBean data;

    public Meta getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Status "OK"; updateStatus 1 when "data" holds changes, 0 when none; updateTime of the data.
     */
    public static class Meta {
        @SerializedName("status")
        private String status;
        /**
         * 0 when the key is missing, which reads the same as "no changes".
         */
        @SerializedName("updateStatus")
        private int updateStatus;
        @SerializedName("updateTime")
        private String updateTime;

        public String getStatus() {
            return status;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }

    /**
     * Changed cars; "delete" lists the car ids to remove.
     */
    public static class DataBean {
        /**
         * insert, update and delete are each null when missing from "data".
         */
        @SerializedName("insert")
        private List<BusInfoByCar> insert;
        @SerializedName("update")
        private List<BusInfoByCar> update;
        /**
         * Cars to delete are identified only by their ids.
         */
        @SerializedName("delete")
        private List<Integer> delete;

        public DataBean() {
        }

        public List<BusInfoByCar> getInsert() {
            return insert;
        }

        public List<BusInfoByCar> getUpdate() {
            return update;
        }

        public List<Integer> getDelete() {
            return delete;
        }
    }
}
