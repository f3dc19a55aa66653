package com.cyralor.dataSource.data.unsignedBill;

import com.google.gson.annotations.SerializedName;

/**
 * One unsigned bill: its title text and the time it arrived.
 */
public class UnsignedBillItem {

    @SerializedName("signTitle")
    private String signTitle;
    /**
     * Arrival time is kept as the raw string, with no parsing or time zone applied here.
     */
    @SerializedName("reachTime")
    private String reachTime;

    public String getSignTitle() {
        return signTitle;
    }

    public String getReachTime() {
        return reachTime;
    }
}
