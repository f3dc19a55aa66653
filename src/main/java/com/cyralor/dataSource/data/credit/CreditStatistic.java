/*
 * Holds one year's credit figures parsed from JSON by Gson, which fills the fields directly by
 * their keys. The three amounts are stored as doubles but read back as strings formatted by
 * ZUtil.formatFloatNumber.
 */
package com.cyralor.dataSource.data.credit;

import com.google.gson.annotations.SerializedName;
import com.cyralor.common.utils.ZUtil;

public class CreditStatistic {

    @SerializedName("cyear")
    private String cyear;
    @SerializedName("annualcredits")
    private double annualcredits;
    @SerializedName("requiredcredits")
    private double requiredcredits;
    @SerializedName("acquiredcredits")
    private double acquiredcredits;

    public String getCyear() {
        return cyear;
    }

    public void setCyear(String cyear) {
        this.cyear = cyear;
    }

    /**
     * Returns formatted text rather than the stored double, so getter and setter types differ.
     * Gson serializes the field itself, so JSON output still carries the raw number.
     */
    public String getAnnualcredits() {
        return ZUtil.formatFloatNumber(annualcredits);
    }

    public void setAnnualcredits(double annualcredits) {
        this.annualcredits = annualcredits;
    }

    public String getRequiredcredits() {
        return ZUtil.formatFloatNumber(requiredcredits);
    }

    public void setRequiredcredits(double requiredcredits) {
        this.requiredcredits = requiredcredits;
    }

    public String getAcquiredcredits() {
        return ZUtil.formatFloatNumber(acquiredcredits);
    }

    public void setAcquiredcredits(double acquiredcredits) {
        this.acquiredcredits = acquiredcredits;
    }
}
