/*
 * One leave record that serves both as a Gson target and as an ORMLite row in the "Leave" table.
 * Every value, including counts such as days and hours, is kept as text. Most getters pass their
 * field through ZUtil.checkNull before returning it; getMonth returns its field raw.
 */
package com.cyralor.dataSource.data.leaveData;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cyralor.common.utils.ZUtil;

@DatabaseTable(tableName = "Leave")
public class Leave {


    /**
     * Local key generated by ORMLite on insert. It is separate from the JSON "ID" held in id, so
     * records from the server need no key of their own to be stored.
     */
    @DatabaseField(generatedId = true)
    private int primaryID;
    /**
     * Identifier as sent in the payload. It is stored as an ordinary column, so nothing in this
     * class stops two rows from sharing the same value.
     */
    @SerializedName("ID")
    @DatabaseField
    private String id;
    @SerializedName("WORKNO")
    @DatabaseField
    private String workNo;
    @SerializedName("APPLYDATE")
    @DatabaseField
    private String applyDate;
    @SerializedName("APPLYSTARTTIME")
    @DatabaseField
    private String applyStartTime;
    @SerializedName("APPLYENDTIME")
    @DatabaseField
    private String applyEndTime;
    @SerializedName("DAYS")
    @DatabaseField
    private String days;

    /**
     * The key spelling must stay exactly as the payload sends it. Changing it to match a
     * dictionary spelling would leave the field null.
     */
    @SerializedName("DEDUSTIONDAYS")
    @DatabaseField
    private String dedustionDays;
    @SerializedName("TYPE")
    @DatabaseField
    private String type;
    @SerializedName("STATUS")
    @DatabaseField
    private String status;
    @SerializedName("NEEDREPORTEDBACK")
    @DatabaseField
    private String needReportedBack;
    @SerializedName("ISREPORTEDBACK")
    @DatabaseField
    private String isReportedBack;
    @SerializedName("HOURS")
    @DatabaseField
    private String hours;
    @SerializedName("YEAR")
    @DatabaseField
    private String year;
    @DatabaseField
    private String month;
    @SerializedName("SHIFT")
    @DatabaseField
    private String shift;
    @SerializedName("TOTAL")
    @DatabaseField
    private String total;
    @SerializedName("SUFFIX")
    @DatabaseField
    private String suffix;

    /**
     * Each of these getters routes the field through ZUtil.checkNull, so callers may see something
     * other than the raw stored value.
     */
    public String getId() {
        return ZUtil.checkNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkNo() {
        return ZUtil.checkNull(workNo);
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getApplyDate() {
        return ZUtil.checkNull(applyDate);
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getApplyStartTime() {
        return ZUtil.checkNull(applyStartTime);
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public String getApplyEndTime() {
        return ZUtil.checkNull(applyEndTime);
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public String getDays() {
        return ZUtil.checkNull(days);
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDedustionDays() {
        return ZUtil.checkNull(dedustionDays);
    }

    public void setDedustionDays(String dedustionDays) {
        this.dedustionDays = dedustionDays;
    }

    public String getType() {
        return ZUtil.checkNull(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return ZUtil.checkNull(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNeedReportedBack() {
        return ZUtil.checkNull(needReportedBack);
    }

    public void setNeedReportedBack(String needReportedBack) {
        this.needReportedBack = needReportedBack;
    }

    public String getIsReportedBack() {
        return ZUtil.checkNull(isReportedBack);
    }

    public void setIsReportedBack(String isReportedBack) {
        this.isReportedBack = isReportedBack;
    }

    public String getHours() {
        return ZUtil.checkNull(hours);
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getYear() {
        return ZUtil.checkNull(year);
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getShift() {
        return ZUtil.checkNull(shift);
    }

    public void setShift(String shift) {
        this.shift = shift;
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

    /**
     * Returns the raw field, unlike the getters above, so it can give back null.
     */
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
