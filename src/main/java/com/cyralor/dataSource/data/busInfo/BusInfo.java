/*
 * Describes one bus run and serves three mappings at once. Gson fills it from JSON through the
 * @SerializedName keys, ORMLite stores it as a row of table BusInfo through @DatabaseField, and
 * Parcelable lets it be passed between Android components. Only the parcel path has an order rule:
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor must read them back
 * in that same order. A new field needs all three: annotations for JSON and the table, a write,
 * and a matching read at the same position.
 */
package com.cyralor.dataSource.data.busInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 包装类：巴士实体类
 */
@DatabaseTable(tableName = "BusInfo")
public class BusInfo implements Parcelable{
    @DatabaseField(generatedId = true)
    int id;

    @SerializedName(value = "CAR_ID")
    @DatabaseField
    private int carId;
    @SerializedName(value = "FAC")
    @DatabaseField
    private int fac;
    //    0为客运，无分号   N 代表N班  N,M 代表N班和M班
    @SerializedName(value = "CLASS")
    @DatabaseField
    private int banbie;
    //    0为非通勤车，无分号   KEY到KEY代表全线上车或者落车均有票务员（或各自界内上下也均有票务员）  KEY到END代表后门上车前门落车均有票务员  END到KEY代表前门上车后门落车均有票务员  END到END代表员工上车每站均有票务员
    @SerializedName(value = "COMMUTE")
    @DatabaseField
    private int commute;
    //    LOCATION表中的数值的累加
    @SerializedName(value = "LOCATION_SNO")
    @DatabaseField
    private int locationSno;
    //    周几的二进制表示
    @SerializedName(value = "WEEK_BINARY")
    @DatabaseField
    private int weekBinary;
    //    说明 WeekBinary二进制转换
    @SerializedName(value = "WEEK")
    @DatabaseField
    private String week;
    /**
     * The time and station fields are plain strings; nothing here parses or checks their format.
     */
    @SerializedName(value = "DEPARTURETIME")
    @DatabaseField
    private String departureTime;
    @SerializedName(value = "DEPARTURESTATION")
    @DatabaseField
    private String departureStation;
    @SerializedName(value = "TERMINALSTATION")
    @DatabaseField
    private String terminalStation;
    @SerializedName(value = "LASTSTATIONTIME")
    @DatabaseField
    private String lastStationTime;
    //    自编车
    @SerializedName(value = "CAR_AMOUNT")
    @DatabaseField
    private int carAmount;
    //    地点数组
    @SerializedName(value = "LOCATION")
    @DatabaseField
    private String location;
    //    所用时间
    @SerializedName(value = "ELAPSEDTIME")
    @DatabaseField
    private String elapsedTime;

    /**
     * ORMLite needs this no-argument constructor to build objects when it reads rows; every field
     * keeps its default until it is set.
     */
    public BusInfo() {
    }

    /**
     * Sets every mapped field except id, which stays 0 so that ORMLite generates it on insert.
     */
    public BusInfo(int carId, int fac, int banbie, int commute, int locationSno, int weekBinary, String week, String departureTime,
                   String departureStation, String terminalStation, String lastStationTime, int carAmount, String location, String elapsedTime) {
        this.carId = carId;
        this.fac = fac;
        this.banbie = banbie;
        this.commute = commute;
        this.locationSno = locationSno;
        this.weekBinary = weekBinary;
        this.week = week;
        this.departureTime = departureTime;
        this.departureStation = departureStation;
        this.terminalStation = terminalStation;
        this.lastStationTime = lastStationTime;
        this.carAmount = carAmount;
        this.location = location;
        this.elapsedTime = elapsedTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getLocationSno() {
        return locationSno;
    }

    public void setLocationSno(int locationSno) {
        this.locationSno = locationSno;
    }

    public int getWeekBinary() {
        return weekBinary;
    }

    /**
     * Setting weekBinary does not update week, nor the reverse, so keeping the two consistent is
     * up to the caller.
     */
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * Lists every field, id included, and wraps each string in single quotes, so a null string
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "BusInfo{" +
                "id=" + id +
                ", carId=" + carId +
                ", fac=" + fac +
                ", banbie=" + banbie +
                ", commute=" + commute +
                ", locationSno=" + locationSno +
                ", weekBinary=" + weekBinary +
                ", week='" + week + '\'' +
                ", departureTime='" + departureTime + '\'' +
                ", departureStation='" + departureStation + '\'' +
                ", terminalStation='" + terminalStation + '\'' +
                ", lastStationTime='" + lastStationTime + '\'' +
                ", carAmount=" + carAmount +
                ", location='" + location + '\'' +
                ", elapsedTime='" + elapsedTime + '\'' +
                '}';
    }

    /**
     * Rebuilds an object from a parcel written by writeToParcel. The reads must stay in exactly
     * the write order: seven ints, five strings, one int, then two strings. Otherwise values land
     * in the wrong fields.
     */
    protected BusInfo(Parcel in) {
        id = in.readInt();
        carId = in.readInt();
        fac = in.readInt();
        banbie = in.readInt();
        commute = in.readInt();
        locationSno = in.readInt();
        weekBinary = in.readInt();
        week = in.readString();
        departureTime = in.readString();
        departureStation = in.readString();
        terminalStation = in.readString();
        lastStationTime = in.readString();
        carAmount = in.readInt();
        location = in.readString();
        elapsedTime = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor that would need special parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id too, so a parceled object keeps its database key, and flags are ignored.
     * Parcel.writeString accepts null and readString returns it as null, so null strings survive
     * the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(carId);
        dest.writeInt(fac);
        dest.writeInt(banbie);
        dest.writeInt(commute);
        dest.writeInt(locationSno);
        dest.writeInt(weekBinary);
        dest.writeString(week);
        dest.writeString(departureTime);
        dest.writeString(departureStation);
        dest.writeString(terminalStation);
        dest.writeString(lastStationTime);
        dest.writeInt(carAmount);
        dest.writeString(location);
        dest.writeString(elapsedTime);
    }

    /**
     * Android uses CREATOR to unparcel BusInfo objects and arrays. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<BusInfo> CREATOR = new Creator<BusInfo>() {
        @Override
        public BusInfo createFromParcel(Parcel in) {
            return new BusInfo(in);
        }

        @Override
        public BusInfo[] newArray(int size) {
            return new BusInfo[size];
        }
    };
}
