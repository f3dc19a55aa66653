/*
 * Holds one annual-leave record that Gson builds from JSON, with each @SerializedName value naming
 * the upper-case key for its String field. Setters store values exactly as given, and the getters
 * normalize on read. Most getters pass the field through ZUtil.checkNull, while getDays and
 * getUseDays handle null themselves and drop a whole-number decimal tail, so day counts display
 * without it.
 */
package com.cyralor.dataSource.data.annualVacationData;

import com.google.gson.annotations.SerializedName;
import com.cyralor.common.utils.ZUtil;

public class AnnualLeave {

    /**
     * Gson matches these key names exactly, so renaming a Java field is harmless, but changing an
     * annotation value stops that key from being read.
     */
    @SerializedName("WORKNO")
    private String workNo;    //员工工号
    @SerializedName("CHNNAME")
    private String chnName;//姓名
    @SerializedName("DEPARTMENT")
    private String department;//部门
    @SerializedName("YEAR")
    private String year;     //年假所属年份
    @SerializedName("DAYS")
    private String days;//年假天数
    @SerializedName("ONBOARDDATE")
    private String onBoardDate;//入职日期
    @SerializedName("STARTDATE")
    private String startDate;//开始时间
    @SerializedName("USEDAYS")
    private String useDays;//已使用天数
    @SerializedName("ISLEAVEWITHOUTPAY")
    private String isLeaveWithOutPay;//无薪假
    @SerializedName("REMARK")
    private String remark;//备注

    public String getWorkNo() {
        return ZUtil.checkNull(workNo);
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getChnName() {
        return ZUtil.checkNull(chnName);
    }

    public void setChnName(String chnName) {
        this.chnName = chnName;
    }

    public String getDepartment() {
        return ZUtil.checkNull(department);
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getYear() {
        return ZUtil.checkNull(year);
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Null reads as the empty string. A value ending in .0 or .00 is cut at its first dot, so
     * "5.0" gives "5" and "12.00" gives "12", while "5.5" and "5.50" match neither ending and come
     * back unchanged.
     */
    public String getDays() {
        if(days==null){
            return "";
        }
        if(days.endsWith(".0")||days.endsWith(".00")){
            return days.substring(0,days.indexOf("."));
        }
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getOnBoardDate() {
        return ZUtil.checkNull(onBoardDate);
    }

    public void setOnBoardDate(String onBoardDate) {
        this.onBoardDate = onBoardDate;
    }

    public String getStartDate() {
        return ZUtil.checkNull(startDate);
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Same rule as getDays, applied to the used count: "3.00" gives "3", and "2.5" is returned as
     * is.
     */
    public String getUseDays() {
        if(useDays==null){
            return "";
        }
        if(useDays.endsWith(".0")||useDays.endsWith(".00")){
            return useDays.substring(0,useDays.indexOf("."));
        }
        return useDays;
    }

    public void setUseDays(String useDays) {
        this.useDays = useDays;
    }

    public String getIsLeaveWithOutPay() {
        return ZUtil.checkNull(isLeaveWithOutPay);
    }

    public void setIsLeaveWithOutPay(String isLeaveWithOutPay) {
        this.isLeaveWithOutPay = isLeaveWithOutPay;
    }

    public String getRemark() {
        return ZUtil.checkNull(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
