/*
 * Employee record read from JSON. Gson maps each upper-case key to a String field, and the
 * accessors hand those fields back unchanged.
 */
package com.cyralor.dataSource.data.leaveData;

import com.google.gson.annotations.SerializedName;

public class Employee {

    /**
     * Keys must match the JSON exactly, including case. Any key missing from the payload leaves
     * its field null, and the getter returns that null as it is.
     */
    @SerializedName("WORKNO")
    private String workNo;
    @SerializedName("CHNNAME")
    private String chnName;
    @SerializedName("DEPTNO")
    private String deptNo;
    @SerializedName("EMPSTATUS")
    private String empStatus;
    @SerializedName("LVL")
    private String lvl;
    @SerializedName("SEX")
    private String sex;
    @SerializedName("LVLNAME")
    private String lvlName;
    @SerializedName("FAC")
    private String fac;

    /**
     * Unlike the other keys, this one is mixed case. Writing "EMPLOYEEGROUP" here would silently
     * stop the field from being filled.
     */
    @SerializedName("EmployeeGroup")
    private String employeeGroup;

    public String getEmployeeGroup() {
        return employeeGroup;
    }

    public void setEmployeeGroup(String employeeGroup) {
        this.employeeGroup = employeeGroup;
    }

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
