package com.cyralor.dataSource.data.credit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Credits reply: "data" holds the courses of the asked year.
 */
public class CreditResult {

    /**
     * Gson leaves this null, not empty, when the reply has no "data" key.
     */
    @SerializedName("data")
    private List<Credit> credits;

    public List<Credit> getCredits() {
        return credits;
    }
}
