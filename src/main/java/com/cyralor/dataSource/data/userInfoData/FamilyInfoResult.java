/*
 * Gson reads the family-members reply into a status string, the member records and the picker
 * options. One DataBean is one family member, edited through its setters and serialized back as
 * the save body with the same keys. The top level and ParameterBean have getters only.
 */
package com.cyralor.dataSource.data.userInfoData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api/EmpInfo/query_info (type "6"): the employee's family members.
 * {"code":"200"|"500", "data":[DataBean...], "parameter":[ParameterBean...]}
 */
public class FamilyInfoResult {

    /**
     * Compare with equals; it is null when the reply lacks the key.
     */
    @SerializedName("code")
    private String code;
    /**
     * One DataBean per member, in the order the server sent; null when the key is absent, so check
     * it before indexing or iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;
    /**
     * Options for all picker fields together, grouped only by each entry's codetype.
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
     * the JSON body of api/EmpInfo/insert_homestate.
     */
    public static class DataBean {

        /**
         * segSegmentNo, idNoSz, familyEname and remark have setters but no getters, so the Java
         * side only writes them and they reach the server through serialization alone.
         */
        @SerializedName("seg_segment_no")
        private String segSegmentNo;
        @SerializedName("id_no_sz")
        private String idNoSz;
        @SerializedName("family_name")
        private String familyName;
        @SerializedName("family_ename")
        private String familyEname;
        @SerializedName("dependentcode")
        private String dependentcode;
        /**
         * Unlike idCard in BaseInfoResult, this one has a setter, so a member's ID card value can
         * be entered or changed before saving.
         */
        @SerializedName("family_id_card")
        private String familyIdCard;
        @SerializedName("occupation")
        private String occupation;
        @SerializedName("sex")
        private String sex;
        /**
         * An unparsed string that, unlike birth in BaseInfoResult, can be set, so its format is
         * whatever the caller or server supplies.
         */
        @SerializedName("birth")
        private String birth;
        /**
         * Kept as a String, so leading zeros and symbols survive.
         */
        @SerializedName("tel")
        private String tel;
        @SerializedName("remark")
        private String remark;

        public void setSegSegmentNo(String segSegmentNo) {
            this.segSegmentNo = segSegmentNo;
        }

        public void setIdNoSz(String idNoSz) {
            this.idNoSz = idNoSz;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public void setFamilyEname(String familyEname) {
            this.familyEname = familyEname;
        }

        public String getDependentcode() {
            return dependentcode;
        }

        public void setDependentcode(String dependentcode) {
            this.dependentcode = dependentcode;
        }

        public String getFamilyIdCard() {
            return familyIdCard;
        }

        public void setFamilyIdCard(String familyIdCard) {
            this.familyIdCard = familyIdCard;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * Write-only: the value from the reply still round-trips if untouched, and a null set
         * here, under Gson's default settings, leaves the key out of the posted JSON.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
