/*
 * Describes one salary month both as JSON read by Gson (keys SALARY_MONTH and ISREAD) and as a row
 * in the ORMLite table SalaryMonth. A month parsed from a response can therefore be stored with
 * its read flag and work number.
 */
package com.cyralor.dataSource.data.salaryData;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

//工资月份
@DatabaseTable(tableName = "SalaryMonth")
public class SalaryMonth {

    /**
     * Filled in by the database when the row is created, not taken from JSON.
     */
    @DatabaseField(generatedId = true)
    int id;

    public String getSalaryMonth() {
        return salaryMonth;
    }

    public void setSalaryMonth(String salaryMonth) {
        this.salaryMonth = salaryMonth;
    }

    @SerializedName("SALARY_MONTH")
    @DatabaseField
    private String salaryMonth;//父工资月份

    @SerializedName("ISREAD")
    @DatabaseField
    private int isRead;

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    @DatabaseField
    private String workNo;
}
