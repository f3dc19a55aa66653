package com.cyralor.dataSource.data.salaryData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Salary slips under "salary"; also built locally to save one month's slips.
 */
public class SalaryList {

    @SerializedName("salary")
    private List<Salary> salary;

    /**
     * The empty constructor lets Gson build it and lets callers fill it through setSalary.
     */
    public SalaryList() {
    }

    public List<Salary> getSalary() {
        return salary;
    }

    public void setSalary(List<Salary> salary) {
        this.salary = salary;
    }
}
