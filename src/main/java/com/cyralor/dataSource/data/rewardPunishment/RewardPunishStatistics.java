/*
 * Groups the reward and punishment entries of one year, read by Gson from rpyear and rplist or
 * supplied through the constructor. It has no setters, and getRewardPunishments hands out the
 * stored list itself.
 */
package com.cyralor.dataSource.data.rewardPunishment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardPunishStatistics {

    @SerializedName("rpyear")
    private String year;
    @SerializedName("rplist")
    private List<RewardPunishment> rewardPunishments;

    public RewardPunishStatistics(String year,List<RewardPunishment> rewardPunishments) {
        this.year = year;
        this.rewardPunishments = rewardPunishments;
    }

    public String getYear() {
        return year;
    }

    public List<RewardPunishment> getRewardPunishments() {
        return rewardPunishments;
    }
}
