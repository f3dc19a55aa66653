/*
 * Gson reads a query_info reply into this tree: the top level carries the status string and two
 * flat lists, DataBean rows hold the employee's values and ParameterBean entries hold the options
 * for fields filled by picking. A screen reads a DataBean, changes it through its setters and
 * serializes the same object back, so each @SerializedName key serves both directions.
 * ParameterBean and the top level have getters only, so their values come solely from the JSON.
 */
package com.cyralor.dataSource.data.userInfoData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api/EmpInfo/query_info (type "1"): the employee's personal basic information.
 * {"code":"200"|"500", "data":[DataBean...], "parameter":[ParameterBean...]}
 */
public class BaseInfoResult {

    /**
     * Kept as a String, so a check must use equals, as in "200".equals(getCode()), which also
     * gives false rather than throwing when the key is absent and code is null.
     */
    @SerializedName("code")
    private String code;
    /**
     * Null when the reply lacks "data", since Gson leaves missing fields unset; taking an element
     * without a null and size check throws on such a reply.
     */
    @SerializedName("data")
    private List<DataBean> data;
    /**
     * One flat list for every picker field: the options of one field are the entries whose
     * codetype matches it, so a caller has to filter by codetype before offering choices.
     */
    @SerializedName("parameter")
    private List<ParameterBean> parameter;

    public String getCode() {
        return code;
    }

    /**
     * Returns the list Gson built itself, so adding to it or editing its elements changes this
     * result for every holder of it.
     */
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

        /**
         * Entries with the same codetype belong to one picker, and Gson keeps them in the order
         * the server sent.
         */
        @SerializedName("codetype")
        private String codetype;
        @SerializedName("codeid")
        private String codeid;
        /**
         * Display text only; writing it into a DataBean field in place of codeid would store the
         * label, not the code.
         */
        @SerializedName("codevalue")
        private String codevalue;

        public String getCodetype() {
            return codetype;
        }

        /**
         * Match this against the DataBean value to find the label to show; there is no lookup map
         * here, so finding it means scanning the parameter list.
         */
        public String getCodeid() {
            return codeid;
        }

        public String getCodevalue() {
            return codevalue;
        }
    }

    /**
     * One record. All values are strings; the same object, with the same keys, is posted back as
     * the JSON body of api/EmpInfo/insert_personnel.
     */
    public static class DataBean {

        /**
         * Each Java name differs from its JSON key, so renaming a Java field is harmless while
         * changing a key breaks both reading the reply and the body posted to insert_personnel.
         */
        @SerializedName("seg_segment_no")
        private String segSegmentNo;
        @SerializedName("id_no_sz")
        private String idNoSz;
        /**
         * nameSz, indate, idCardType, idCard, sex, birth and birthYear have getters only, so code
         * cannot change them and they go back in the posted body as received.
         */
        @SerializedName("name_sz")
        private String nameSz;
        @SerializedName("ename")
        private String ename;
        /**
         * Dates arrive as plain strings and are never parsed in this class, so their format is
         * whatever the server sends.
         */
        @SerializedName("indate")
        private String indate;
        @SerializedName("id_card_type")
        private String idCardType;
        @SerializedName("id_card")
        private String idCard;
        @SerializedName("nationality")
        private String nationality;
        @SerializedName("origin")
        private String origin;
        @SerializedName("marriage")
        private String marriage;
        @SerializedName("sex")
        private String sex;
        @SerializedName("birth")
        private String birth;
        /**
         * A separate key from birth with only a getter, so nothing here keeps the two consistent;
         * both are sent back as the server gave them.
         */
        @SerializedName("birth_year")
        private String birthYear;
        @SerializedName("constellation")
        private String constellation;
        @SerializedName("polity_visage")
        private String polityVisage;
        @SerializedName("join_party_date")
        private String joinPartyDate;
        @SerializedName("address_man")
        private String addressMan;
        @SerializedName("address_tel")
        private String addressTel;
        @SerializedName("address")
        private String address;
        @SerializedName("icq_no")
        private String icqNo;
        @SerializedName("addresszipcode")
        private String addresszipcode;
        @SerializedName("mailaddress")
        private String mailaddress;
        @SerializedName("email")
        private String email;
        /**
         * Phone fields such as mobiletel, address_tel and emergencycontactor_tel are Strings, so
         * leading zeros and a plus sign survive unchanged.
         */
        @SerializedName("mobiletel")
        private String mobiletel;
        @SerializedName("emergencycontactor")
        private String emergencycontactor;
        @SerializedName("emergencycontactor_tel")
        private String emergencycontactorTel;
        @SerializedName("job_relation")
        private String jobRelation;
        @SerializedName("tel_part")
        private String telPart;
        @SerializedName("nation")
        private String nation;
        @SerializedName("blood_type")
        private String bloodType;
        @SerializedName("democracy_party")
        private String democracyParty;
        @SerializedName("my_identity")
        private String myIdentity;
        /**
         * code_value1 to code_value18 are numbered slots that nothing in this class ties to a
         * meaning; all eighteen have a getter and a setter and round-trip unchanged unless set.
         */
        @SerializedName("code_value1")
        private String codeValue1;
        @SerializedName("code_value2")
        private String codeValue2;
        @SerializedName("code_value3")
        private String codeValue3;
        @SerializedName("code_value4")
        private String codeValue4;
        @SerializedName("code_value5")
        private String codeValue5;
        @SerializedName("code_value6")
        private String codeValue6;
        @SerializedName("code_value7")
        private String codeValue7;
        @SerializedName("code_value8")
        private String codeValue8;
        @SerializedName("code_value9")
        private String codeValue9;
        @SerializedName("code_value10")
        private String codeValue10;
        @SerializedName("code_value11")
        private String codeValue11;
        @SerializedName("code_value12")
        private String codeValue12;
        @SerializedName("code_value13")
        private String codeValue13;
        @SerializedName("code_value14")
        private String codeValue14;
        @SerializedName("code_value15")
        private String codeValue15;
        @SerializedName("code_value16")
        private String codeValue16;
        @SerializedName("code_value17")
        private String codeValue17;
        @SerializedName("code_value18")
        private String codeValue18;
        @SerializedName("remark")
        private String remark;

        /**
         * segSegmentNo is write-only in Java: the reply's value survives a round trip, and calling
         * this replaces it in the body sent to insert_personnel.
         */
        public void setSegSegmentNo(String segSegmentNo) {
            this.segSegmentNo = segSegmentNo;
        }

        public String getIdNoSz() {
            return idNoSz;
        }

        /**
         * Unlike nameSz, this key can be both read and replaced; whatever it holds when the object
         * is serialized is what the server receives.
         */
        public void setIdNoSz(String idNoSz) {
            this.idNoSz = idNoSz;
        }

        public String getNameSz() {
            return nameSz;
        }

        public String getEname() {
            return ename;
        }

        /**
         * ename is editable while nameSz is not, so this is the only name field that can change
         * before the post.
         */
        public void setEname(String ename) {
            this.ename = ename;
        }

        /**
         * Getters return the field as stored, so a null means the reply lacked the key or a setter
         * cleared it.
         */
        public String getIndate() {
            return indate;
        }

        public String getIdCardType() {
            return idCardType;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getNationality() {
            return nationality;
        }

        /**
         * Each setter stores the string as given with no trimming or checks; an empty string is
         * sent as "", while null, under Gson's default settings, drops the key from the posted
         * JSON.
         */
        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getMarriage() {
            return marriage;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public String getSex() {
            return sex;
        }

        public String getBirth() {
            return birth;
        }

        public String getBirthYear() {
            return birthYear;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getPolityVisage() {
            return polityVisage;
        }

        public void setPolityVisage(String polityVisage) {
            this.polityVisage = polityVisage;
        }

        public String getJoinPartyDate() {
            return joinPartyDate;
        }

        public void setJoinPartyDate(String joinPartyDate) {
            this.joinPartyDate = joinPartyDate;
        }

        public String getAddressMan() {
            return addressMan;
        }

        public void setAddressMan(String addressMan) {
            this.addressMan = addressMan;
        }

        public String getAddressTel() {
            return addressTel;
        }

        public void setAddressTel(String addressTel) {
            this.addressTel = addressTel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIcqNo() {
            return icqNo;
        }

        public void setIcqNo(String icqNo) {
            this.icqNo = icqNo;
        }

        public String getAddresszipcode() {
            return addresszipcode;
        }

        public void setAddresszipcode(String addresszipcode) {
            this.addresszipcode = addresszipcode;
        }

        public String getMailaddress() {
            return mailaddress;
        }

        public void setMailaddress(String mailaddress) {
            this.mailaddress = mailaddress;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobiletel() {
            return mobiletel;
        }

        public void setMobiletel(String mobiletel) {
            this.mobiletel = mobiletel;
        }

        public String getEmergencycontactor() {
            return emergencycontactor;
        }

        public void setEmergencycontactor(String emergencycontactor) {
            this.emergencycontactor = emergencycontactor;
        }

        public String getEmergencycontactorTel() {
            return emergencycontactorTel;
        }

        public void setEmergencycontactorTel(String emergencycontactorTel) {
            this.emergencycontactorTel = emergencycontactorTel;
        }

        public String getJobRelation() {
            return jobRelation;
        }

        public void setJobRelation(String jobRelation) {
            this.jobRelation = jobRelation;
        }

        public String getTelPart() {
            return telPart;
        }

        public void setTelPart(String telPart) {
            this.telPart = telPart;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getBloodType() {
            return bloodType;
        }

        public void setBloodType(String bloodType) {
            this.bloodType = bloodType;
        }

        public String getDemocracyParty() {
            return democracyParty;
        }

        public void setDemocracyParty(String democracyParty) {
            this.democracyParty = democracyParty;
        }

        public String getMyIdentity() {
            return myIdentity;
        }

        public void setMyIdentity(String myIdentity) {
            this.myIdentity = myIdentity;
        }

        public String getCodeValue1() {
            return codeValue1;
        }

        public void setCodeValue1(String codeValue1) {
            this.codeValue1 = codeValue1;
        }

        public String getCodeValue2() {
            return codeValue2;
        }

        public void setCodeValue2(String codeValue2) {
            this.codeValue2 = codeValue2;
        }

        public String getCodeValue3() {
            return codeValue3;
        }

        public void setCodeValue3(String codeValue3) {
            this.codeValue3 = codeValue3;
        }

        public String getCodeValue4() {
            return codeValue4;
        }

        public void setCodeValue4(String codeValue4) {
            this.codeValue4 = codeValue4;
        }

        public String getCodeValue5() {
            return codeValue5;
        }

        public void setCodeValue5(String codeValue5) {
            this.codeValue5 = codeValue5;
        }

        public String getCodeValue6() {
            return codeValue6;
        }

        public void setCodeValue6(String codeValue6) {
            this.codeValue6 = codeValue6;
        }

        public String getCodeValue7() {
            return codeValue7;
        }

        public void setCodeValue7(String codeValue7) {
            this.codeValue7 = codeValue7;
        }

        public String getCodeValue8() {
            return codeValue8;
        }

        public void setCodeValue8(String codeValue8) {
            this.codeValue8 = codeValue8;
        }

        public String getCodeValue9() {
            return codeValue9;
        }

        public void setCodeValue9(String codeValue9) {
            this.codeValue9 = codeValue9;
        }

        public String getCodeValue10() {
            return codeValue10;
        }

        public void setCodeValue10(String codeValue10) {
            this.codeValue10 = codeValue10;
        }

        public String getCodeValue11() {
            return codeValue11;
        }

        public void setCodeValue11(String codeValue11) {
            this.codeValue11 = codeValue11;
        }

        public String getCodeValue12() {
            return codeValue12;
        }

        public void setCodeValue12(String codeValue12) {
            this.codeValue12 = codeValue12;
        }

        public String getCodeValue13() {
            return codeValue13;
        }

        public void setCodeValue13(String codeValue13) {
            this.codeValue13 = codeValue13;
        }

        public String getCodeValue14() {
            return codeValue14;
        }

        public void setCodeValue14(String codeValue14) {
            this.codeValue14 = codeValue14;
        }

        public String getCodeValue15() {
            return codeValue15;
        }

        public void setCodeValue15(String codeValue15) {
            this.codeValue15 = codeValue15;
        }

        public String getCodeValue16() {
            return codeValue16;
        }

        public void setCodeValue16(String codeValue16) {
            this.codeValue16 = codeValue16;
        }

        public String getCodeValue17() {
            return codeValue17;
        }

        public void setCodeValue17(String codeValue17) {
            this.codeValue17 = codeValue17;
        }

        /**
         * The last numbered slot; there is no indexed accessor, so code that works through the
         * slots by number must call each getter or setter by name.
         */
        public String getCodeValue18() {
            return codeValue18;
        }

        public void setCodeValue18(String codeValue18) {
            this.codeValue18 = codeValue18;
        }

        /**
         * remark has only a setter, so it is never read back here; if left untouched, the value
         * from the reply is still carried in the post.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
