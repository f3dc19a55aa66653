package com.cyralor.dataSource.data.userInfoData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api/EmpInfo/check_update_person: {"code":"200"|"500", "data":null | ["1".."6"]}.
 * data lists the profile sections still to be updated; null means none.
 */
public class InfoCheckResult {

    @SerializedName("code")
    private String code;
    /**
     * Null, not an empty list, when nothing is left to update, so test for null before reading it.
     */
    @SerializedName("data")
    private List<String> data;

    public String getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
