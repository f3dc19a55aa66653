/*
 * Wraps one JSON response: a single employee together with three lists of that employee's leave,
 * summary and not-back records.
 */
package com.cyralor.dataSource.data.leaveData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveEntry {


    @SerializedName("employee")
    private Employee employee;
    @SerializedName("leave")
    private List<Leave> leave;
    /**
     * The Java name differs from the JSON key "summary"; the annotation is what links the two.
     */
    @SerializedName("summary")
    private List<LeaveSummary> leaveSummary;
    @SerializedName("noneback")
    private List<Noneback> noneback;

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    /**
     * Returns the list itself rather than a copy, so a caller's changes affect this entry. It is
     * null if "leave" was absent.
     */
    public List<Leave> getLeaves() {
        return leave;
    }

    public void setLeave(List<Leave> leave) {
        this.leave = leave;
    }

    public List<LeaveSummary> getLeaveSummary() {
        return leaveSummary;
    }

    public void setLeaveSummary(List<LeaveSummary> leaveSummary) {
        this.leaveSummary = leaveSummary;
    }

    public List<Noneback> getNonebacks() {
        return noneback;
    }

    public void setNoneback(List<Noneback> noneback) {
        this.noneback = noneback;
    }
}
