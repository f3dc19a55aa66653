// A small replacement for the AndroidPicker library (cn.qqtheme.framework), written for this app:
// it has only the members the app calls and those needed to build it.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/** A city of a province: an area code, a name and its counties. */
public class City {

    private String areaId;
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public City() {
    }

    public City(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    /** The counties of this city; the list is live, so a builder may add to it. */
    public List<County> getCounties() {
        return counties;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
