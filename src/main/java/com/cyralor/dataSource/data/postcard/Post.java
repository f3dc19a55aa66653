/*
 * Describes one post assignment parsed by Gson. Two of its getters turn raw values into display
 * text instead of returning them as stored.
 */
package com.cyralor.dataSource.data.postcard;

import com.google.gson.annotations.SerializedName;

public class Post {

    @SerializedName("postname")
    private String postname;

    @SerializedName("determinedate")
    private String determinedate;

    @SerializedName("ismatch")
    private String ismatch;
    @SerializedName("workstationtype")
    private String workstationtype;

    public String getPostname() {
        return postname;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public String getWorkstationtype() {
        // A missing workstation type is shown as "-" instead of null.
        return workstationtype == null? "-" : workstationtype;
    }

    public void setWorkstationtype(String workstationtype) {
        this.workstationtype = workstationtype;
    }

    public String getDeterminedate() {
        return determinedate;
    }

    public void setDeterminedate(String determinedate) {
        this.determinedate = determinedate;
    }

    public String getPostMatch() {
        // Only "Y", in either case, gives 是 (yes). A null, "N" or any other value gives 否 (no).
        return ismatch!=null
                &&ismatch.equalsIgnoreCase("Y")?"是":"否";
    }

    /**
     * Stores the raw flag, so a value read back through getPostMatch comes out as 是 or 否 rather
     * than as it was set.
     */
    public void setPostMatch(String ismatch) {
        this.ismatch = ismatch;
    }
}
