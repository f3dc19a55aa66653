package com.cyralor.dataSource.data.attendanceCardData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One month of attendance rows, from the server or from the local table.
 */
public class AttendEntry {

    @SerializedName("attend")
    private List<Attend> attend;

    /**
     * The no-argument constructor and setAttend let rows from the local table fill an entry.
     */
    public AttendEntry() {
    }

    /**
     * Reads the "attend" key; null when the reply lacks it.
     */
    public List<Attend> getAttends() {
        return attend;
    }

    public void setAttend(List<Attend> attend) {
        this.attend = attend;
    }
}
