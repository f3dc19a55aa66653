/*
 * Gson reads the education reply into a status string, the records and the picker options, and the
 * same DataBean is serialized back as the save body. The top level and ParameterBean are
 * read-only, and DataBean is edited through its setters.
 */
package com.cyralor.dataSource.data.userInfoData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api/EmpInfo/query_info (type "2"): the employee's education.
 * {"code":"200"|"500", "data":[DataBean...], "parameter":[ParameterBean...]}
 */
public class EduInfoResult {

    /**
     * A String, so it must be compared with equals; it is null when the key is absent.
     */
    @SerializedName("code")
    private String code;
    /**
     * Several records can come back, one per DataBean; Gson leaves this null when the key is
     * missing, so check it before indexing.
     */
    @SerializedName("data")
    private List<DataBean> data;
    /**
     * Shared options for every picker field of this reply, told apart by codetype.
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
     * the JSON body of api/EmpInfo/insert_education.
     */
    public static class DataBean {

        /**
         * segSegmentNo and idNoSz have setters but no getters, so code here only writes them,
         * which lets a new record built with the implicit no-argument constructor carry them
         * before it is posted.
         */
        @SerializedName("seg_segment_no")
        private String segSegmentNo;
        @SerializedName("id_no_sz")
        private String idNoSz;
        @SerializedName("edu_type_code")
        private String eduTypeCode;
        @SerializedName("schoolname")
        private String schoolname;
        /**
         * Kept under its JSON key as it stands; the getter and setter pass the string through with
         * no checks.
         */
        @SerializedName("reverse3")
        private String reverse3;
        @SerializedName("major")
        private String major;
        /**
         * begindate and enddate are unparsed strings, so nothing here ensures the start comes
         * before the end.
         */
        @SerializedName("begindate")
        private String begindate;
        @SerializedName("enddate")
        private String enddate;
        @SerializedName("graduatetype")
        private String graduatetype;

        public void setSegSegmentNo(String segSegmentNo) {
            this.segSegmentNo = segSegmentNo;
        }

        public void setIdNoSz(String idNoSz) {
            this.idNoSz = idNoSz;
        }

        public String getEduTypeCode() {
            return eduTypeCode;
        }

        public void setEduTypeCode(String eduTypeCode) {
            this.eduTypeCode = eduTypeCode;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }

        public String getReverse3() {
            return reverse3;
        }

        public void setReverse3(String reverse3) {
            this.reverse3 = reverse3;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getBegindate() {
            return begindate;
        }

        public void setBegindate(String begindate) {
            this.begindate = begindate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getGraduatetype() {
            return graduatetype;
        }

        /**
         * Like every setter here it stores the value as given; under Gson's default settings a
         * null drops the key from the posted body, while an empty string sends it as "".
         */
        public void setGraduatetype(String graduatetype) {
            this.graduatetype = graduatetype;
        }
    }
}
