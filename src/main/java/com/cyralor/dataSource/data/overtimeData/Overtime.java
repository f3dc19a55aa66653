/*
 * Carries three wage totals and a list of hour values read by Gson. Every getter passes the stored
 * strings through ZUtil.formatStr, so callers only see formatted text, while the setters store
 * values exactly as given.
 */
package com.cyralor.dataSource.data.overtimeData;

import com.google.gson.annotations.SerializedName;
import com.cyralor.common.utils.ZUtil;

import java.util.ArrayList;
import java.util.List;

//加班时长
public class Overtime {

    @SerializedName("G1_TOTAL")
    private String g1Total; //工时工资
    @SerializedName("G2_TOTAL")
    private String g2Total; //工日工资
    @SerializedName("G3_TOTAL")
    private String g3Total; //成本工资
    @SerializedName("HOUR")
    private List<String> hours;

    public String getG1Total() {
        return ZUtil.formatStr(g1Total);
    }

    public void setG1Total(String g1Total) {
        this.g1Total = g1Total;
    }

    public String getG2Total() {
        return ZUtil.formatStr(g2Total);
    }

    public void setG2Total(String g2Total) {
        this.g2Total = g2Total;
    }

    public String getG3Total() {
        return ZUtil.formatStr(g3Total);
    }

    public void setG3Total(String g3Total) {
        this.g3Total = g3Total;
    }


    public List<String> getHours() {
        // Builds a new list on each call, so changes to the returned list never reach the stored
        // hours. The hours list must be non-null, and an empty list gives an empty result.
        List<String>  formattedHours = new ArrayList<>();
        for(String hour:hours){
         formattedHours.add(ZUtil.formatStr(hour));
        }
        return formattedHours;
    }

    public void setHours(List<String>  hours) {
        this.hours = hours;
    }
}
