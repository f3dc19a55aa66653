package com.cyralor.dataSource.data.mealDataNew;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day's meal records, with the day as "yyyy/MM/dd".
 */
public class MealDayNew {

    @SerializedName("day")
    private String day;
    /**
     * The key keeps the server's spelling "recordes"; correcting it would leave the list null.
     */
    @SerializedName("recordes")
    private List<MealRecordNew> recordes;
    /**
     * Position of the day in the list shown; set by the adapter, not part of the JSON.
     */
    private transient int groupID;

    /**
     * Builds a day locally; groupID stays 0 until the adapter sets it.
     */
    public MealDayNew(String day, List<MealRecordNew> recordes) {
        this.day = day;
        this.recordes = recordes;
    }

    public String getDay() {
        return day;
    }

    public List<MealRecordNew> getRecordes() {
        return recordes;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }
}
