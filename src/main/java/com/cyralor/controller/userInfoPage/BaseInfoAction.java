/*
 * Bundles a presenter with sixteen lookup maps so an RxJava subscriber can hand a loaded base-info
 * result back to that presenter. The constructor keeps the maps, and each run of call forwards all
 * of them, plus the emitted result cast to BaseInfoResult, to the presenter's onBaseInfoLoaded in
 * one fixed order.
 */
package com.cyralor.controller.userInfoPage;

import androidx.collection.ArrayMap;

import com.cyralor.dataSource.data.userInfoData.BaseInfoResult;

import rx.functions.Action1;

public final class BaseInfoAction implements Action1 {
    /**
     * Fixed at construction, so one action always reports to the presenter it was built with.
     */
    private final UserInfoPresenter presenter;
    private final ArrayMap mapIdCardType;
    private final ArrayMap mapNationality;
    private final ArrayMap mapMarriage;
    private final ArrayMap mapSex;
    private final ArrayMap mapConstellation;
    private final ArrayMap mapPolityVisage;
    private final ArrayMap mapIcqNo;
    private final ArrayMap mapBloodType;
    private final ArrayMap mapDemocracyParty;
    private final ArrayMap mapCode6;
    private final ArrayMap mapCode11;
    private final ArrayMap mapCode12;
    private final ArrayMap mapCode13;
    private final ArrayMap mapCode14;
    private final ArrayMap mapCode16;
    private final ArrayMap mapCode17;

    /**
     * Stores each argument as given with no null check; the fields refer to the caller's own map
     * instances, so later changes to those maps are visible when call forwards them.
     */
    public BaseInfoAction(UserInfoPresenter userInfoPresenter, ArrayMap mapIdCardType,
                   ArrayMap mapNationality, ArrayMap mapMarriage,
                   ArrayMap mapSex, ArrayMap mapConstellation,
                   ArrayMap mapPolityVisage, ArrayMap mapIcqNo,
                   ArrayMap mapBloodType, ArrayMap mapDemocracyParty,
                   ArrayMap mapCode6, ArrayMap mapCode11,
                   ArrayMap mapCode12, ArrayMap mapCode13,
                   ArrayMap mapCode14, ArrayMap mapCode16,
                   ArrayMap mapCode17) {
        this.presenter = userInfoPresenter;
        this.mapIdCardType = mapIdCardType;
        this.mapNationality = mapNationality;
        this.mapMarriage = mapMarriage;
        this.mapSex = mapSex;
        this.mapConstellation = mapConstellation;
        this.mapPolityVisage = mapPolityVisage;
        this.mapIcqNo = mapIcqNo;
        this.mapBloodType = mapBloodType;
        this.mapDemocracyParty = mapDemocracyParty;
        this.mapCode6 = mapCode6;
        this.mapCode11 = mapCode11;
        this.mapCode12 = mapCode12;
        this.mapCode13 = mapCode13;
        this.mapCode14 = mapCode14;
        this.mapCode16 = mapCode16;
        this.mapCode17 = mapCode17;
    }

    /**
     * Raw Action1, so the item arrives as Object; the cast throws ClassCastException if anything
     * other than a BaseInfoResult is emitted, while null passes through unchanged.
     */
    @Override
    public final void call(Object result) {
        // Argument order must match onBaseInfoLoaded's parameters; every map has the same raw
        // ArrayMap type, so swapping two still compiles but delivers the wrong map.
        this.presenter.onBaseInfoLoaded(this.mapIdCardType, this.mapNationality, this.mapMarriage,
                this.mapSex, this.mapConstellation, this.mapPolityVisage, this.mapIcqNo, this.mapBloodType,
                this.mapDemocracyParty, this.mapCode6, this.mapCode11, this.mapCode12, this.mapCode13,
                this.mapCode14, this.mapCode16, this.mapCode17, (BaseInfoResult) result);
    }
}
