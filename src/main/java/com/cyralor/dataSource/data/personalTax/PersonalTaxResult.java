package com.cyralor.dataSource.data.personalTax;

import com.google.gson.annotations.SerializedName;

/**
 * Personal tax reply: "data" wraps the tax record under "tax".
 */
public class PersonalTaxResult {

    /**
     * Two levels of nesting: both data and data.tax may be null when their keys are absent.
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Holds the record under "tax".
     */
    public static class Data {
        @SerializedName("tax")
        private Tax tax;

        public Tax getTax() {
            return tax;
        }
    }
}
