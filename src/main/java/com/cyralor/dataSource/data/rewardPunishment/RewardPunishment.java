package com.cyralor.dataSource.data.rewardPunishment;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class RewardPunishment {
    /**
     * isReward checks whether rp is one of the items of this comma-separated text.
     */
    private static final String REWARD_ITEMS = "记嘉奖,记小功,记大功";
    @SerializedName("rp")
    private String rp;
    @SerializedName("rptimes")
    private String rptimes;
    private boolean isReward;

    /**
     * isEmpty is public and is not set anywhere in this class.
     */
    public boolean isEmpty;

    public RewardPunishment(){

    }

    public RewardPunishment(String rp, String rptimes,boolean isReward){
        this.rp = rp;
        this.rptimes = rptimes;
        this.isReward = isReward;
    }

    public String getRp() {
        return rp;
    }

    public void setRp(String rp) {
        this.rp = rp;
    }

    public String getRptimes() {
        return rptimes;
    }

    public void setRptimes(String rptimes) {
        this.rptimes = rptimes;
    }

    /**
     * Once rp is found in REWARD_ITEMS, isReward is set to true and stays true, even after a later
     * setReward(false). A null, empty or partial rp matches no item.
     */
    public boolean isReward() {
        if (Arrays.asList(REWARD_ITEMS.split(",")).contains(rp)) isReward = true;
        return isReward;
    }

    public void setReward(boolean reward) {
        isReward = reward;
    }
}
