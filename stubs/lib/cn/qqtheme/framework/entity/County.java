// A small replacement for the AndroidPicker library (cn.qqtheme.framework), written for this app:
// it has only the members the app calls and those needed to build it.
package cn.qqtheme.framework.entity;

/** A county of a city: an area code and a name. */
public class County {

    private String areaId;
    private String areaName;

    public County() {
    }

    public County(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
