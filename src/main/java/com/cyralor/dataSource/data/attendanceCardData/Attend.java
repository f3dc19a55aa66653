/*
 * Represents one attendance-card entry that Gson fills from JSON and ORMLite stores as a row of
 * the Attend table. Fields carrying both annotations travel from an upper-case JSON key to a
 * column named after the Java field. The database generates id, month and day are columns bound to
 * no upper-case key, and isLeave is kept only in memory. Every String getter except getMonth
 * passes its field through ZUtil.checkNull, while the int fields read 0 when never set.
 */
package com.cyralor.dataSource.data.attendanceCardData;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cyralor.common.utils.ZUtil;

@DatabaseTable(tableName = "Attend")
public class Attend {
    /**
     * ORMLite assigns this key when the row is created and writes it back into the object; until
     * then it is 0, and ORMLite's by-id lookups, updates and deletes rely on it.
     */
    @DatabaseField(generatedId = true)
    int id;

    @SerializedName("WORKNO")
    @DatabaseField
    private String workNo;                //员工编号

    @SerializedName("CHNNAME")
    @DatabaseField
    private String chnName;                 //姓名

    @SerializedName("DEPTNO")
    @DatabaseField
    private String deptNo;                //部门编号

    @SerializedName("DEPARTMENT")
    @DatabaseField
    private String department;                //部门

    @SerializedName("EDATE")
    @DatabaseField
    private String eDate;                 //日期

    @SerializedName("ETIMES")
    @DatabaseField
    private String eTimes;                //总时间

    @SerializedName("ESTR")
    @DatabaseField
    private String eStr;                //辅助时间2

    @SerializedName("ELONG")
    @DatabaseField
    private String eLong;                //辅助时间3

    @SerializedName("STATUS")
    @DatabaseField
    private String status;                  //状态

    @SerializedName("REMARK")
    @DatabaseField
    private String remark;                  //备注

    @SerializedName("MAXTIME")
    @DatabaseField
    private String maxTime;                 //打卡最大时间

    @SerializedName("MINTIME")
    @DatabaseField
    private String minTime;               //打卡最小时间

    @SerializedName("CTIME")
    @DatabaseField
    private String cTime;               //具体打卡时间、状态

    @SerializedName("FAC")
    @DatabaseField
    private String fac;


    @SerializedName("ATTEND")
    @DatabaseField
    private String attend;

    @SerializedName("FAC_ZZ")
    @DatabaseField
    private String facZz;

    //差异工时
    @SerializedName("TIMELESS")
    @DatabaseField
    private String timeless;

    @SerializedName("GROUPID")
    @DatabaseField
    private String groupId;

    @SerializedName("DAYTYPE")
    @DatabaseField
    private String dayType;//日期类型

    @SerializedName("SHIFTNAME")
    @DatabaseField
    private String shiftName;//班别名称



    /**
     * The JSON key keeps this spelling. Because the field is an int, a missing key leaves 0, and a
     * non-integer value such as 1.5 makes Gson fail the parse instead of rounding.
     */
    @SerializedName("DEDUSTIONDAYS")
    @DatabaseField
    private int dedustionDays;

    /**
     * Stored, but bound to none of the upper-case keys; its getter returns the raw value, so
     * unlike the other strings it can come back null.
     */
    @DatabaseField
    private String month;


    /**
     * Also a column without an upper-case key; as an int it reads 0 until set.
     */
    @DatabaseField
    private int day;

    //本地标记是否有年假申请，不存入数据库
    private boolean isLeave = false;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The String getters wrap their fields in ZUtil.checkNull, so every read goes through that one
     * shared rule instead of returning the field directly.
     */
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

    public String getDeptNo() {
        return ZUtil.checkNull(deptNo);
    }

    public void setDeptNo(String deptNo) {
        this.deptNo = deptNo;
    }

    public String getDepartment() {
        return ZUtil.checkNull(department);
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String geteDate() {
        return ZUtil.checkNull(eDate);
    }

    public void seteDate(String eDate) {
        this.eDate = eDate;
    }

    public String geteTimes() {
        return ZUtil.checkNull(eTimes);
    }

    public void seteTimes(String eTimes) {
        this.eTimes = eTimes;
    }

    public String geteStr() {
        return ZUtil.checkNull(eStr);
    }

    public void seteStr(String eStr) {
        this.eStr = eStr;
    }

    public String geteLong() {
        return ZUtil.checkNull(eLong);
    }

    public void seteLong(String eLong) {
        this.eLong = eLong;
    }

    public String getStatus() {
        return ZUtil.checkNull(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return ZUtil.checkNull(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMaxTime() {
        return ZUtil.checkNull(maxTime);
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public String getMinTime() {
        return ZUtil.checkNull(minTime);
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public String getcTime() {
        return ZUtil.checkNull(cTime);
    }

    public void setcTime(String cTime) {
        this.cTime = cTime;
    }

    public String getFac() {
        return ZUtil.checkNull(fac);
    }

    public void setFac(String fac) {
        this.fac = fac;
    }

    public String getAttend() {
        return ZUtil.checkNull(attend);
    }

    public void setAttend(String attend) {
        this.attend = attend;
    }

    public String getFacZz() {
        return ZUtil.checkNull(facZz);
    }

    public void setFacZz(String facZz) {
        this.facZz = facZz;
    }

    public String getTimeless() {
        return ZUtil.checkNull(timeless);
    }

    public void setTimeless(String timeless) {
        this.timeless = timeless;
    }

    public String getGroupId() {
        return ZUtil.checkNull(groupId);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDayType() {
        return ZUtil.checkNull(dayType);
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public String getShiftName() {
        return ZUtil.checkNull(shiftName);
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    /**
     * Returned as the stored int with no conversion; 0 means the value was never set or was parsed
     * as zero.
     */
    public int getDedustionDays() {
        return dedustionDays;
    }

    public void setDedustionDays(int dedustionDays) {
        this.dedustionDays = dedustionDays;
    }

    public boolean isLeave() {
        return isLeave;
    }

    public void setLeave(boolean leave) {
        isLeave = leave;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
