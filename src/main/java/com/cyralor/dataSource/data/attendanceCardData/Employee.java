/*
 * Carries one employee record parsed by Gson, with the same fields and JSON keys as the Employee
 * class in the annualVacationData package. The two are separate types, so a key changed in one is
 * not picked up by the other. Getters and setters pass Strings through unchanged, so absent keys
 * read as null.
 */
package com.cyralor.dataSource.data.attendanceCardData;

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
     * A mixed-case key among upper-case ones; Gson matches names exactly, so the payload must use
     * EmployeeGroup.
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
     * No null handling here, unlike Attend's getters, so a workNo absent from the JSON comes back
     * as null.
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
