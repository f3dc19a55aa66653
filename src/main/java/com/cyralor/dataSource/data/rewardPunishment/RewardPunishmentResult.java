/*
 * Models the whole reward and punishment response. It holds a meta block carrying a status string
 * and a data array of per-year RewardPunishStatistics, both filled by Gson from the keys meta and
 * data.
 */
package com.cyralor.dataSource.data.rewardPunishment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardPunishmentResult {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("data")
    private List<RewardPunishStatistics> rewardPunishStatistics;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public List<RewardPunishStatistics> getRewardPunishStatistics() {
        return rewardPunishStatistics;
    }

    /**
     * Replaces the whole rewardPunishStatistics list.
     */
    public void setRewardPunishStatistics(List<RewardPunishStatistics> rewardPunishStatistics) {
        this.rewardPunishStatistics = rewardPunishStatistics;
    }

    /**
     * Static nested, so it can be created without an outer RewardPunishmentResult. It holds only
     * the response status text.
     */
    public static class Meta{
        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
