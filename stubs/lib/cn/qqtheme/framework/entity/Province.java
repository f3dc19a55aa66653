// A small replacement for the AndroidPicker library (cn.qqtheme.framework), written for this app:
// it has only the members the app calls and those needed to build it.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/** A province: an area code, a name and its cities. */
public class Province {

    private String areaId;
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public Province() {
    }

    public Province(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    /** The cities of this province; the list is live, so a builder may add to it. */
    public List<City> getCities() {
        return cities;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
