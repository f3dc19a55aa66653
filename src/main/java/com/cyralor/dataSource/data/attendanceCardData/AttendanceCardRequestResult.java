package com.cyralor.dataSource.data.attendanceCardData;

import com.google.gson.annotations.SerializedName;

/**
 * Attendance card reply: "data" holds the month's attendance rows.
 */
public class AttendanceCardRequestResult {

    /**
     * "data" is parsed straight into AttendEntry, so "attend" is read from inside it.
     */
    @SerializedName("data")
    private AttendEntry attendEntry;

    public AttendEntry getAttendEntry() {
        return attendEntry;
    }
}
