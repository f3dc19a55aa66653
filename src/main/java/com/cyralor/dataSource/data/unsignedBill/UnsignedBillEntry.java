package com.cyralor.dataSource.data.unsignedBill;

import com.google.gson.annotations.SerializedName;

/**
 * Unsigned bills of one factory: its code (sent back as "company"), the count and a label.
 */
public class UnsignedBillEntry {

    /**
     * This code is what gets sent back as "company", so keep it exactly as received.
     */
    @SerializedName("factory")
    private String factory;
    /**
     * The bill count arrives as a string.
     */
    @SerializedName("billNum")
    private String billNum;
    @SerializedName("description")
    private String description;

    public String getFactory() {
        return factory;
    }

    public String getBillNum() {
        return billNum;
    }

    public String getDescription() {
        return description;
    }
}
