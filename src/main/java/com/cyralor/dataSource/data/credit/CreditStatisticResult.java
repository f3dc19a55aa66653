package com.cyralor.dataSource.data.credit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Credit totals reply: "data" holds one entry per year.
 */
public class CreditStatisticResult {

    /**
     * Null rather than an empty list when "data" is missing from the reply.
     */
    @SerializedName("data")
    private List<CreditStatistic> creditStatistics;

    public List<CreditStatistic> getCreditStatistics() {
        return creditStatistics;
    }
}
