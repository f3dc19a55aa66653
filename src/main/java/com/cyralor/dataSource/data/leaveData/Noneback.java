/*
 * Holds one row of the "noneback" list: type, total and suffix come from upper-case JSON keys,
 * while workNo and month are plain stored columns.
 */
package com.cyralor.dataSource.data.leaveData;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Stored in the "Noneback" table, like LeaveSummary.
 */
@DatabaseTable(tableName = "Noneback")
public class Noneback {

/**
 * Generated by ORMLite on insert; no JSON key maps to it.
 */
@DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String workNo;
    @SerializedName("TYPE")
    @DatabaseField
    private String type;
    @SerializedName("TOTAL")
    @DatabaseField
    private String total;
    @SerializedName("SUFFIX")
    @DatabaseField
    private String suffix;
    @DatabaseField
    private String month;

    /**
     * Unlike LeaveSummary, the getters here return fields directly without ZUtil.checkNull, so
     * absent JSON keys come back as null.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }
}
