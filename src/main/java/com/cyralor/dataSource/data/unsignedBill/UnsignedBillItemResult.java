/*
 * Holds the parsed form of a JSON response for items not yet signed, as read by Gson. It has the
 * same "meta"/"data" shape as UnsignedBillEntryResult, but "data" becomes UnsignedBillItem
 * objects.
 */
package com.cyralor.dataSource.data.unsignedBill;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 还未签收保单的分条显示的item实体类结果
 */
public class UnsignedBillItemResult {

    @SerializedName("meta")
    private Meta meta;
    /**
     * Stays null when the JSON has no "data" key, and is empty for an empty array.
     */
    @SerializedName("data")
    private List<UnsignedBillItem> unsignedBillItems;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public List<UnsignedBillItem> getUnsignedBillItems() {
        return unsignedBillItems;
    }

    public void setUnsignedBillItems(List<UnsignedBillItem> unsignedBillItems) {
        this.unsignedBillItems = unsignedBillItems;
    }

    /**
     * This Meta is its own nested type and is not shared with UnsignedBillEntryResult.Meta.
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
