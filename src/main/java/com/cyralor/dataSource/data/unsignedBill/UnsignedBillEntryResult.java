/*
 * Holds the parsed form of a JSON response for entries not yet signed, as read by Gson through the
 * @SerializedName keys. The "meta" object becomes the nested Meta, which carries a status string,
 * and the "data" array becomes the list of UnsignedBillEntry objects.
 */
package com.cyralor.dataSource.data.unsignedBill;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description:未签收保单结果实体类
 */
public class UnsignedBillEntryResult {

    @SerializedName("meta")
    private Meta meta;
    /**
     * Gson leaves this null when "data" is absent, so callers cannot assume a list is present.
     */
    @SerializedName("data")
    private List<UnsignedBillEntry> unsignedBillEntries;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public List<UnsignedBillEntry> getUnsignedBillEntries() {
        return unsignedBillEntries;
    }

    public void setUnsignedBillEntries(List<UnsignedBillEntry> unsignedBillEntries) {
        this.unsignedBillEntries = unsignedBillEntries;
    }

    /**
     * This Meta is a separate type from the one in UnsignedBillItemResult, so the two cannot be
     * passed for each other.
     */
    public static class Meta {

        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
