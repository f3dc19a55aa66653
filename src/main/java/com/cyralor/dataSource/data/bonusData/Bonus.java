/*
 * Holds one bonus record as Gson maps it from JSON, with each @SerializedName value naming the key
 * that fills the field. Every field is a String, so amounts and the read flag arrive as text.
 * Nothing here parses, sums or validates them, and callers convert as needed. A key missing from
 * the JSON leaves its field null.
 */
package com.cyralor.dataSource.data.bonusData;

import com.google.gson.annotations.SerializedName;

/**
 * 描述:奖金实体类
 */

public class Bonus {
    /**
     * The annotation value, not the field name, must match the key exactly as it is spelled in the
     * JSON. Renaming the Java field keeps the mapping, but changing the string breaks it.
     */
    @SerializedName("bouns_year_month")
    private String month;                   //月份
    /**
     * Because the flag is kept as text, a check for the read state must compare strings, for
     * example "1".equals(getIsRead()), and must allow for null when the key is absent.
     */
    @SerializedName("isread")
    private String isRead;                  //是否已查看  0：未查看 1：已查看

    @SerializedName("year_end_performance_bonus")
    private String bonusYearEnd;            //绩效年终奖
    @SerializedName("continuing_service_bonus")
    private String bonusContinuous;         //年功奖/连续服务补贴
    @SerializedName("signing_bonus")
    private String bonusSign;               //包车转包机进口车报酬
    @SerializedName("ipr_proposal_bonus")
    private String bonusSmart;              //知识产权/合理化建议奖
    @SerializedName("hard_bonus")
    private String bonusLabour;             //艰苦岗位补贴
    @SerializedName("item_number_team_bonus")
    private String bonusTeam;               //项目数/班组奖
    @SerializedName("timely_incentive_bonus")
    private String bonusInspire;            //即时激励奖（管技术委员会-技术标准、技术改造项目）
    @SerializedName("special_bonus")
    private String bonusSpecial;            //特别奖
    /**
     * Stored as received; the class never derives it from the other bonus fields or from bonusTax
     * and punishCut.
     */
    @SerializedName("real_bonus")
    private String bonusActual;             //实发奖
    @SerializedName("bonus_tax")
    private String bonusTax;                //奖励税
    @SerializedName("punish_cut")
    private String punishCut;               //处罚扣款

    /**
     * These accessors return and store values unchanged, with no null or format checks, so any
     * string, including null, can be set.
     */
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getBonusYearEnd() {
        return bonusYearEnd;
    }

    public void setBonusYearEnd(String bonusYearEnd) {
        this.bonusYearEnd = bonusYearEnd;
    }

    public String getBonusContinuous() {
        return bonusContinuous;
    }

    public void setBonusContinuous(String bonusContinuous) {
        this.bonusContinuous = bonusContinuous;
    }

    public String getBonusSign() {
        return bonusSign;
    }

    public void setBonusSign(String bonusSign) {
        this.bonusSign = bonusSign;
    }

    public String getBonusSmart() {
        return bonusSmart;
    }

    public void setBonusSmart(String bonusSmart) {
        this.bonusSmart = bonusSmart;
    }

    public String getBonusLabour() {
        return bonusLabour;
    }

    public void setBonusLabour(String bonusLabour) {
        this.bonusLabour = bonusLabour;
    }

    public String getBonusTeam() {
        return bonusTeam;
    }

    public void setBonusTeam(String bonusTeam) {
        this.bonusTeam = bonusTeam;
    }

    public String getBonusInspire() {
        return bonusInspire;
    }

    public void setBonusInspire(String bonusInspire) {
        this.bonusInspire = bonusInspire;
    }

    public String getBonusSpecial() {
        return bonusSpecial;
    }

    public void setBonusSpecial(String bonusSpecial) {
        this.bonusSpecial = bonusSpecial;
    }

    public String getBonusActual() {
        return bonusActual;
    }

    public void setBonusActual(String bonusActual) {
        this.bonusActual = bonusActual;
    }

    public String getBonusTax() {
        return bonusTax;
    }

    public void setBonusTax(String bonusTax) {
        this.bonusTax = bonusTax;
    }

    public String getPunishCut() {
        return punishCut;
    }

    public void setPunishCut(String punishCut) {
        this.punishCut = punishCut;
    }
}
