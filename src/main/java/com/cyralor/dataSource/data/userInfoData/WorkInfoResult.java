/*
 * Gson fills this from the work-history query reply: a string status code, the history records as
 * DataBean and the picker choices as ParameterBean. Each DataBean is read to show a record,
 * changed through its setters and then posted back whole, so its keys must keep matching the
 * server's names. segSegmentNo and idNoSz have setters but no getters, so they can only be filled
 * in before a post. Every value, including salary and the in and out dates, stays a string, and
 * nothing here validates or converts it.
 */
package com.cyralor.dataSource.data.userInfoData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api/EmpInfo/query_info (type "3"): the employee's work history.
 * {"code":"200"|"500", "data":[DataBean...], "parameter":[ParameterBean...]}
 */
public class WorkInfoResult {

    /**
     * Text status; a missing key leaves it null, so a null check must come before any comparison.
     */
    @SerializedName("code")
    private String code;
    /**
     * Null when the reply omits data; an empty array gives an empty list, which is a different
     * case to handle.
     */
    @SerializedName("data")
    private List<DataBean> data;
    /**
     * All picker choices for the section in one list, separated only by each entry's codetype.
     */
    @SerializedName("parameter")
    private List<ParameterBean> parameter;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<ParameterBean> getParameter() {
        return parameter;
    }

    /**
     * One option of a picker row: the row stores codeid and shows codevalue; codetype names the
     * field it belongs to.
     */
    public static class ParameterBean {

        @SerializedName("codetype")
        private String codetype;
        @SerializedName("codeid")
        private String codeid;
        @SerializedName("codevalue")
        private String codevalue;

        public String getCodetype() {
            return codetype;
        }

        public String getCodeid() {
            return codeid;
        }

        public String getCodevalue() {
            return codevalue;
        }
    }

    /**
     * One record. All values are strings; the same object, with the same keys, is posted back as
     * the JSON body of api/EmpInfo/insert_carreer.
     */
    public static class DataBean {

        /**
         * Write-only here; set before the record is posted and not readable through this class.
         */
        @SerializedName("seg_segment_no")
        private String segSegmentNo;
        @SerializedName("id_no_sz")
        private String idNoSz;
        @SerializedName("companyname")
        private String companyname;
        @SerializedName("jobtitle")
        private String jobtitle;
        @SerializedName("jobtype")
        private String jobtype;
        /**
         * Salary is a string, so text like "5000" or an empty value passes through with no numeric
         * check.
         */
        @SerializedName("salary")
        private String salary;
        /**
         * indate and outdate are raw strings; nothing here checks their format or that indate is
         * not after outdate.
         */
        @SerializedName("indate")
        private String indate;
        @SerializedName("outdate")
        private String outdate;
        @SerializedName("profession")
        private String profession;
        @SerializedName("resignreason")
        private String resignreason;
        @SerializedName("reserve")
        private String reserve;

        /**
         * Stores whatever it is given, null included, and that value goes into the posted body.
         */
        public void setSegSegmentNo(String segSegmentNo) {
            this.segSegmentNo = segSegmentNo;
        }

        public void setIdNoSz(String idNoSz) {
            this.idNoSz = idNoSz;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getJobtitle() {
            return jobtitle;
        }

        public void setJobtitle(String jobtitle) {
            this.jobtitle = jobtitle;
        }

        public String getJobtype() {
            return jobtype;
        }

        public void setJobtype(String jobtype) {
            this.jobtype = jobtype;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getIndate() {
            return indate;
        }

        public void setIndate(String indate) {
            this.indate = indate;
        }

        public String getOutdate() {
            return outdate;
        }

        public void setOutdate(String outdate) {
            this.outdate = outdate;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getResignreason() {
            return resignreason;
        }

        public void setResignreason(String resignreason) {
            this.resignreason = resignreason;
        }

        public String getReserve() {
            return reserve;
        }

        public void setReserve(String reserve) {
            this.reserve = reserve;
        }
    }
}
