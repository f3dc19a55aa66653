package com.cyralor.dataSource.data.bonusData;

import com.google.gson.annotations.SerializedName;

/**
 * Bonus reply: "data" holds the list of bonuses.
 */
public class BonusRequestResult {

    /**
     * "data" is parsed straight into BonusList, whose "bonus" key holds the list.
     */
    @SerializedName("data")
    private BonusList bonusList;

    public BonusList getBonusList() {
        return bonusList;
    }
}
