/*
 * Gson fills this from the licence query reply: the status code and two lists, where ParameterBean
 * gives the choices for picker rows and DataBean holds one licence record. DataBean has setters
 * for every field, but only the licence name, number, dept, begin, end and remark have getters. So
 * segSegmentNo, idNoSz and licenseCode can be set before a post but not read back through this
 * class. code stays a string, so any check on it must compare text such as "200", not a number.
 */
package com.cyralor.dataSource.data.userInfoData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api/EmpInfo/query_info (type "5"): the employee's licences and certificates.
 * {"code":"200"|"500", "data":[DataBean...], "parameter":[ParameterBean...]}
 */
public class IdCardInfoResult {

    /**
     * Gson leaves this null when the key is missing from the reply.
     */
    @SerializedName("code")
    private String code;
    /**
     * Null when the reply has no data key; an empty JSON array gives an empty list instead, so
     * both cases need handling.
     */
    @SerializedName("data")
    private List<DataBean> data;
    /**
     * One flat list for the whole section; options for different picker fields sit side by side
     * and are told apart only by codetype.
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
     * the JSON body of api/EmpInfo/insert_license.
     */
    public static class DataBean {

        /**
         * Setter only: the value is put in before posting and is never read through this class.
         */
        @SerializedName("seg_segment_no")
        private String segSegmentNo;
        @SerializedName("id_no_sz")
        private String idNoSz;
        /**
         * Write-only like the two fields above; the text a user sees comes from licenseName.
         */
        @SerializedName("license_code")
        private String licenseCode;
        @SerializedName("license_name")
        private String licenseName;
        @SerializedName("psn_license_no")
        private String psnLicenseNo;
        @SerializedName("psn_license_dept")
        private String psnLicenseDept;
        /**
         * Begin and end dates stay as received strings; nothing here parses them or checks that
         * begin comes before end.
         */
        @SerializedName("psn_license_begin")
        private String psnLicenseBegin;
        @SerializedName("psn_license_end")
        private String psnLicenseEnd;
        @SerializedName("remark")
        private String remark;

        /**
         * Plain assignment with no check, so null or an empty string is stored and later posted as
         * is.
         */
        public void setSegSegmentNo(String segSegmentNo) {
            this.segSegmentNo = segSegmentNo;
        }

        public void setIdNoSz(String idNoSz) {
            this.idNoSz = idNoSz;
        }

        public void setLicenseCode(String licenseCode) {
            this.licenseCode = licenseCode;
        }

        public String getLicenseName() {
            return licenseName;
        }

        public void setLicenseName(String licenseName) {
            this.licenseName = licenseName;
        }

        public String getPsnLicenseNo() {
            return psnLicenseNo;
        }

        public void setPsnLicenseNo(String psnLicenseNo) {
            this.psnLicenseNo = psnLicenseNo;
        }

        public String getPsnLicenseDept() {
            return psnLicenseDept;
        }

        public void setPsnLicenseDept(String psnLicenseDept) {
            this.psnLicenseDept = psnLicenseDept;
        }

        public String getPsnLicenseBegin() {
            return psnLicenseBegin;
        }

        public void setPsnLicenseBegin(String psnLicenseBegin) {
            this.psnLicenseBegin = psnLicenseBegin;
        }

        public String getPsnLicenseEnd() {
            return psnLicenseEnd;
        }

        public void setPsnLicenseEnd(String psnLicenseEnd) {
            this.psnLicenseEnd = psnLicenseEnd;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
