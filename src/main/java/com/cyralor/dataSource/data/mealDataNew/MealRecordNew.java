/*
 * Represents one meal transaction that Gson parses. Its SerializedName keys must match the server
 * JSON exactly, including case, so "Amount", "LocName" and "StoreName" are capitalized while
 * "cTime" and "sSite" are not. Text fields keep the raw strings, while Amount and cumulativepoints
 * are held as doubles. Apart from the constructor, every member is a plain getter or setter with
 * no conversion or checks.
 */
package com.cyralor.dataSource.data.mealDataNew;

import com.google.gson.annotations.SerializedName;

//就餐记录
public class MealRecordNew {

    @SerializedName("cTime")
    private String cTime;
    @SerializedName("sSite")
    private String sSite;
    @SerializedName("LocName")
    private String locName;
    @SerializedName("StoreName")
    private String storeName;
    @SerializedName("Amount")
    private double amount;
    @SerializedName("MTName")
    private String mtName;
    @SerializedName("cumulativepoints")
    private double cumulativepoints;

    /**
     * Takes sSite before cTime, which is the reverse of the field order. It then takes locName,
     * storeName and mtName, and ends with amount before cumulativepoints. Callers passing
     * positional values must follow this signature, because swapped strings compile without
     * complaint and land in the wrong fields.
     */
    public MealRecordNew(String sSite, String cTime, String locName, String storeName, String mtName, double amount, double cumulativepoints){
        this.cTime = cTime;
        this.sSite = sSite;
        this.locName = locName;
        this.storeName = storeName;
        this.amount = amount;
        this.mtName = mtName;
        this.cumulativepoints = cumulativepoints;
    }

    public String getCTime() {
        return cTime;
    }

    public void setCTime(String ctime) {
        this.cTime = ctime;
    }

    public String getSSite() {
        return sSite;
    }

    public void setSSite(String sSite) {
        this.sSite = sSite;
    }

    public String getLocName() {
        return locName;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getMtName() {
        return mtName;
    }

    public void setMtName(String mtName) {
        this.mtName = mtName;
    }

    public double getCumulativepoints() {
        return cumulativepoints;
    }

    public void setCumulativepoints(double cumulativepoints) {
        this.cumulativepoints = cumulativepoints;
    }

}
