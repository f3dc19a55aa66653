/*
 * Summary row, read from JSON by Gson and stored by ORMLite in the "LeaveSummary" table. The type,
 * total and suffix getters go through ZUtil.checkNull.
 */
package com.cyralor.dataSource.data.leaveData;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cyralor.common.utils.ZUtil;

@DatabaseTable(tableName = "LeaveSummary")
public class LeaveSummary {


/**
 * Generated by ORMLite on insert and never taken from JSON, since no key is mapped to it.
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

    /**
     * Like workNo, it is not mapped to any upper-case key, so it stays null unless set explicitly.
     */
    @DatabaseField
    private String month;

    public String getType() {
        return ZUtil.checkNull(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotal() {
        return ZUtil.checkNull(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSuffix() {
        return ZUtil.checkNull(suffix);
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
