/*
 * Holds the top-level shape of a salary response for Gson: a meta object with a status string, and
 * the data object parsed into SalaryList.
 */
package com.cyralor.dataSource.data.salaryData;

import com.google.gson.annotations.SerializedName;

public class SalaryRequestResult {

    @SerializedName("meta")
    private Meta meta;
    @SerializedName("data")
    private SalaryList salaryList;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public SalaryList getSalaryList() {
        return salaryList;
    }

    public void setSalaryList(SalaryList salaryList) {
        this.salaryList = salaryList;
    }

    /**
     * Static nested so Gson can build it without an enclosing SalaryRequestResult instance.
     */
    public static class Meta{
        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
