/*
 * Login response for one user, parsed by Gson and stored by ORMLite in the "UserInfo" table. Gson
 * maps the snake-case keys to the fields, and the accessors read and write those fields directly.
 */
package com.cyralor.dataSource.data.loginData;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UserInfo")
public class UserInfo {

    /**
     * Row key generated by ORMLite. It is unrelated to loginID, which comes from "login_id" in the
     * payload.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Declared int, so Gson fails to parse the whole object if "login_id" holds a non-numeric
     * string. A missing key leaves the value at 0.
     */
    @SerializedName("login_id")
    @DatabaseField
    private int loginID;
    @SerializedName("ticket")
    @DatabaseField
    private String ticket;
    @SerializedName("workno")
    @DatabaseField
    private String workno;
    @SerializedName("name")
    @DatabaseField
    private String name;
    @SerializedName("email")
    @DatabaseField
    private String email;
    @SerializedName("deptname")
    @DatabaseField
    private String deptname;
    @SerializedName("factname")
    @DatabaseField
    private String factname;
    /**
     * Defaults to -1 because Gson and ORMLite both build the object through the implicit no-arg
     * constructor, which runs this initializer. A payload without "transform" therefore gives
     * getTransform() == -1, while "transform":0 gives 0, so -1 is how callers can tell the key was
     * absent.
     */
    @SerializedName("transform")
    @DatabaseField
    private int transform=-1;
    @SerializedName("expired")
    @DatabaseField
    private String expired;
    @SerializedName("fr")
    @DatabaseField
    private String fr;

    /**
     * Kept as a String even though login_id is an int. Numeric JSON values for this key are still
     * read in as text.
     */
    @SerializedName("company_id")
    @DatabaseField
    private String companyId;


    public int getLoginID() {
        return loginID;
    }

    public void setLoginID(int loginID) {
        this.loginID = loginID;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getWorkno() {
        return workno;
    }

    public void setWorkno(String workno) {
        this.workno = workno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getFactname() {
        return factname;
    }

    public void setFactname(String factname) {
        this.factname = factname;
    }

    public int getTransform() {
        return transform;
    }

    public void setTransform(int transform) {
        this.transform = transform;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getFr() {
        return fr;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
