package com.cyralor.dataSource.data.mealDataNew;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Meal months reply: "data" holds one total per month.
 */
public class MealMonthResultNew {

    /**
     * Null, not empty, if the reply carries no "data" key.
     */
    @SerializedName("data")
    private List<MealMonthNew> data;

    public List<MealMonthNew> getData() {
        return data;
    }
}
