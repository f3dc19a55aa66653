/*
 * Carries one employee record parsed by Gson, where each @SerializedName value is the JSON key for
 * a String field. The getters and setters pass values straight through with no null handling, so
 * any key missing from the payload leaves its field null and its getter returns null.
 */
package com.cyralor.dataSource.data.annualVacationData;

import com.google.gson.annotations.SerializedName;

public class Employee {
    @SerializedName("WORKNO")
    private String workNo;
    @SerializedName("CHNNAME")
    private String chnName;
    @SerializedName("EMPSTATUS")
    private String empStatus;
    @SerializedName("DEPTNO")
    private String deptNo;
    @SerializedName("LVL")
    private String lvl;
    @SerializedName("LVLNAME")
    private String lvlName;
    @SerializedName("SEX")
    private String sex;
    @SerializedName("FAC")
    private String fac;
    /**
     * Unlike the other upper-case keys this one is mixed case, and Gson matches it exactly, so the
     * payload must spell it EmployeeGroup.
     */
    @SerializedName("EmployeeGroup")
    private String employeeGroup;

    public String getEmployeeGroup() {
        return employeeGroup;
    }

    public void setEmployeeGroup(String employeeGroup) {
        this.employeeGroup = employeeGroup;
    }

    /**
     * Returns the raw field, unlike the leave and attendance records that wrap their getters in
     * ZUtil.checkNull, so callers must allow for null.
     */
    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getChnName() {
        return chnName;
    }

    public void setChnName(String chnName) {
        this.chnName = chnName;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    public void setEmpStatus(String empStatus) {
        this.empStatus = empStatus;
    }

    public String getDeptNo() {
        return deptNo;
    }

    public void setDeptNo(String deptNo) {
        this.deptNo = deptNo;
    }

    public String getLvl() {
        return lvl;
    }

    public void setLvl(String lvl) {
        this.lvl = lvl;
    }

    public String getLvlName() {
        return lvlName;
    }

    public void setLvlName(String lvlName) {
        this.lvlName = lvlName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFac() {
        return fac;
    }

    public void setFac(String fac) {
        this.fac = fac;
    }
}
