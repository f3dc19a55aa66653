package com.cyralor.dataSource.data.userInfoData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api/EmpInfo/query_info (type "4"): the employee's professional specialities.
 * {"code":"200"|"500", "data":[DataBean...], "parameter":[ParameterBean...]}
 */
public class PfsInfoResult {

    /**
     * A String, because this reply sends code quoted. The insert replies use an int instead.
     */
    @SerializedName("code")
    private String code;
    /**
     * Gson leaves this null when the key is missing or null, so check it before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;
    /**
     * Options for all pickers arrive together. Filter by codetype to get one field's choices.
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
     * the JSON body of api/EmpInfo/insert_speciality.
     */
    public static class DataBean {

        /**
         * seg_segment_no and id_no_sz have setters but no getters. They are set before the record
         * is posted to insert_speciality.
         */
        @SerializedName("seg_segment_no")
        private String segSegmentNo;
        @SerializedName("id_no_sz")
        private String idNoSz;
        /**
         * spcl_code and spcl_level are plain strings here. Any mapping to display text goes
         * through the parameter options.
         */
        @SerializedName("spcl_code")
        private String spclCode;
        @SerializedName("spcl_level")
        private String spclLevel;
        @SerializedName("remark")
        private String remark;

        public void setSegSegmentNo(String segSegmentNo) {
            this.segSegmentNo = segSegmentNo;
        }

        public void setIdNoSz(String idNoSz) {
            this.idNoSz = idNoSz;
        }

        public String getSpclCode() {
            return spclCode;
        }

        public void setSpclCode(String spclCode) {
            this.spclCode = spclCode;
        }

        public String getSpclLevel() {
            return spclLevel;
        }

        public void setSpclLevel(String spclLevel) {
            this.spclLevel = spclLevel;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
