package com.cyralor.dataSource.data.mealDataNew;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Meals reply for one month: "data" holds one entry per day.
 */
public class MealResultNew {

    /**
     * Gson leaves this null when "data" is absent.
     */
    @SerializedName("data")
    private List<MealDayNew> data;

    public List<MealDayNew> getData() {
        return data;
    }
}
