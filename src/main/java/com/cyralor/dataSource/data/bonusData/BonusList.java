package com.cyralor.dataSource.data.bonusData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * All bonuses of the user, one per month, under "bonus".
 */
public class BonusList {

    /**
     * Null when the key is missing.
     */
    @SerializedName("bonus")
    private List<Bonus> bonus;

    public List<Bonus> getBonus() {
        return bonus;
    }
}
