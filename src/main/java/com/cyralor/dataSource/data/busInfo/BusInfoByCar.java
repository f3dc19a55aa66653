/*
 * Holds one bus run as Gson maps it from JSON, with the upper-case keys given in @SerializedName.
 * Unlike BusInfo, it has no table annotations and is not Parcelable, so it is only parsed and
 * cannot be stored by ORMLite or put in a parcel directly. It carries stops in two forms: strings
 * under STATIONARR and STATIONTIMEARR, and lists under STAARR and STATIMEARR. Nothing here derives
 * one form from the other.
 */
package com.cyralor.dataSource.data.busInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 包装类：巴士实体类
 */


public class BusInfoByCar  {
    /**
     * The annotation values must match the JSON keys exactly, while the Java field names can
     * change freely.
     */
    @SerializedName(value = "CAR_ID")//巴士线的车ID
    private int carId;
    @SerializedName(value = "FAC")//巴士线的工区号
    private int fac;
    @SerializedName(value = "CLASS")//0为客运，无分号   N 代表N班  N,M 代表N班和M班
    private int banbie;
    @SerializedName(value = "COMMUTE")//0为非通勤车，无分号  KEY到KEY代表全线上车或者落车均有票务员（或各自界内上下也均有票务员）
                                      // KEY到END代表后门上车前门落车均有票务员  END到KEY代表前门上车后门落车均有票务员  END到END代表员工上车每站均有票务员
    private int commute;
    @SerializedName(value = "WEEK_BINARY")
    private int weekBinary;     //公交车运营日期的二进制表示
    /**
     * week and weekBinary are parsed independently, and nothing keeps them in step.
     */
    @SerializedName(value = "WEEK")
    private String week;        //公交车运营日期
    @SerializedName(value = "DEPARTURETIME")
    private String departureTime;   //公交车出发时间
    @SerializedName(value = "DEPARTURESTATION")
    private String departureStation; //公交车出发站
    @SerializedName(value = "TERMINALSTATION")
    private String terminalStation;  //公交车终点站
    @SerializedName(value = "LASTSTATIONTIME")
    private String lastStationTime;
    @SerializedName(value = "CAR_AMOUNT")
    private int carAmount;
    @SerializedName(value = "STATIONARR")
    private String stationArr;//站点数组
    @SerializedName(value = "STATIONTIMEARR")
    private String stationTimeArr;
    /**
     * Gson builds these lists from JSON arrays. If the key is absent, the field stays null rather
     * than empty, so callers should check before iterating.
     */
    @SerializedName(value = "STAARR")
    private List<String> staArr;
    /**
     * The class does not check that this list and staArr have the same length.
     */
    @SerializedName(value = "STATIMEARR")
    private List<String> staTimeArr;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getFac() {
        return fac;
    }

    public void setFac(int fac) {
        this.fac = fac;
    }

    public int getBanbie() {
        return banbie;
    }

    public void setBanbie(int banbie) {
        this.banbie = banbie;
    }

    public int getCommute() {
        return commute;
    }

    public void setCommute(int commute) {
        this.commute = commute;
    }

    public int getWeekBinary() {
        return weekBinary;
    }

    public void setWeekBinary(int weekBinary) {
        this.weekBinary = weekBinary;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public void setDepartureStation(String departureStation) {
        this.departureStation = departureStation;
    }

    public String getTerminalStation() {
        return terminalStation;
    }

    public void setTerminalStation(String terminalStation) {
        this.terminalStation = terminalStation;
    }

    public String getLastStationTime() {
        return lastStationTime;
    }

    public void setLastStationTime(String lastStationTime) {
        this.lastStationTime = lastStationTime;
    }

    public int getCarAmount() {
        return carAmount;
    }

    public void setCarAmount(int carAmount) {
        this.carAmount = carAmount;
    }

    public String getStationArr() {
        return stationArr;
    }

    public void setStationArr(String stationArr) {
        this.stationArr = stationArr;
    }

    public String getStationTimeArr() {
        return stationTimeArr;
    }

    public void setStationTimeArr(String stationTimeArr) {
        this.stationTimeArr = stationTimeArr;
    }


    /**
     * Returns the list Gson created itself, not a copy, so changes made through it show in this
     * object.
     */
    public List<String> getStaArr() {
        return staArr;
    }

    /**
     * Stores the given reference as it is, so a later change to the caller's list is seen here.
     */
    public void setStaArr(List<String> staArr) {
        this.staArr = staArr;
    }

    public List<String> getStaTimeArr() {
        return staTimeArr;
    }

    public void setStaTimeArr(List<String> staTimeArr) {
        this.staTimeArr = staTimeArr;
    }
}
