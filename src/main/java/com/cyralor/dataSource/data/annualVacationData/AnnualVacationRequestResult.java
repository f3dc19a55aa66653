package com.cyralor.dataSource.data.annualVacationData;

import com.google.gson.annotations.SerializedName;

/**
 * Annual leave reply: "data" wraps the annual leave record.
 */
public class AnnualVacationRequestResult {

    /**
     * The record sits two levels deep, at data.annualLeave; either level is null when missing.
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Holds the record under "annualLeave".
     */
    public static class Data {
        @SerializedName("annualLeave")
        private AnnualLeave annualLeave;

        public AnnualLeave getAnnualLeave() {
            return annualLeave;
        }
    }
}
