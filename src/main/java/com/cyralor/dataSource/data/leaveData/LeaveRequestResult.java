package com.cyralor.dataSource.data.leaveData;

import com.google.gson.annotations.SerializedName;

/**
 * Leave reply: "data" holds the month's leave entry.
 */
public class LeaveRequestResult {

    /**
     * A single object, not a list; null if the reply lacks "data".
     */
    @SerializedName("data")
    private LeaveEntry leaveEntry;

    public LeaveEntry getLeaveEntry() {
        return leaveEntry;
    }
}
