/*
 * Gson fills this read-only record from one entry of the credits reply's "data" list, and the
 * getters return its strings unchanged.
 */
package com.cyralor.dataSource.data.credit;

import com.google.gson.annotations.SerializedName;

/**
 * One training course taken in the year, with the credits it earned.
 */
public class Credit {

    @SerializedName("coursename")
    private String coursename;
    @SerializedName("coursetype")
    private String coursetype;
    @SerializedName("cdate")
    private String cdate;
    /**
     * Credits stay a String, so any arithmetic on them needs parsing first.
     */
    @SerializedName("credits")
    private String credits;

    public String getCoursename() {
        return coursename;
    }

    public String getCoursetype() {
        return coursetype;
    }

    public String getCdate() {
        return cdate;
    }

    public String getCredits() {
        return credits;
    }
}
