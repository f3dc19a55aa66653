package com.cyralor.dataSource.data.salaryData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Salary months reply: "data" holds one entry per month with its read flag.
 */
public class SalaryMonthResult {

    /**
     * The field name differs from the key; the annotation, not the name, binds it to "data".
     */
    @SerializedName("data")
    private List<SalaryMonth> salaryMonths;

    public List<SalaryMonth> getSalaryMonths() {
        return salaryMonths;
    }
}
