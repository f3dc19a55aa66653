/*
 * Maps a user-profile JSON response through Gson into four top-level prompt strings and seven
 * sections. Each section is parsed as a list of DataBean, and each DataBean describes one field by
 * its prompt, its keys and its int input flags. Gson matches fields by their @SerializedName
 * values, so a Java field can be renamed freely, but changing an annotation value stops that key
 * from being read. The getters for the first two sections return List<DataBean>, and the other
 * five return List<?>, so callers of those five must cast each element to DataBean.
 */
package com.cyralor.dataSource.data.userInfoData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 用户信息资料实体类
 */

public class UserInfoData {

    /**
     * Only four sections have a prompt string here: personal_basic_info, education_background and
     * family_member_info have none.
     */
    @SerializedName("work_experience_prompt")
    private String workExperiencePrompt;
    @SerializedName("specialties_prompt")
    private String specialtiesPrompt;
    @SerializedName("license_management_prompt")
    private String licenseManagementPrompt;
    @SerializedName("third_degree_info_prompt")
    private String thirdDegreeInfoPrompt;
    /**
     * Each section list stays null when its key is missing from the JSON, and is empty for an
     * empty array. Callers can therefore tell these two cases apart.
     */
    @SerializedName("personal_basic_info")
    private List<DataBean> personalBasicInfo;
    @SerializedName("education_background")
    private List<DataBean> educationBackground;
    @SerializedName("work_experience")
    private List<DataBean> workExperience;
    @SerializedName("specialties")
    private List<DataBean> specialties;
    @SerializedName("license_management")
    private List<DataBean> licenseManagement;
    @SerializedName("family_member_info")
    private List<DataBean> familyMemberInfo;
    @SerializedName("third_degree_info")
    private List<DataBean> thirdDegreeInfo;

    public String getWorkExperiencePrompt() {
        return workExperiencePrompt;
    }

    public void setWorkExperiencePrompt(String workExperiencePrompt) {
        this.workExperiencePrompt = workExperiencePrompt;
    }

    public String getSpecialtiesPrompt() {
        return specialtiesPrompt;
    }

    public void setSpecialtiesPrompt(String specialtiesPrompt) {
        this.specialtiesPrompt = specialtiesPrompt;
    }

    public String getLicenseManagementPrompt() {
        return licenseManagementPrompt;
    }

    public void setLicenseManagementPrompt(String licenseManagementPrompt) {
        this.licenseManagementPrompt = licenseManagementPrompt;
    }

    public String getThirdDegreeInfoPrompt() {
        return thirdDegreeInfoPrompt;
    }

    public void setThirdDegreeInfoPrompt(String thirdDegreeInfoPrompt) {
        this.thirdDegreeInfoPrompt = thirdDegreeInfoPrompt;
    }

    public List<DataBean> getPersonalBasicInfo() {
        return personalBasicInfo;
    }

    public void setPersonalBasicInfo(List<DataBean> personalBasicInfo) {
        this.personalBasicInfo = personalBasicInfo;
    }

    public List<DataBean> getEducationBackground() {
        return educationBackground;
    }

    public void setEducationBackground(List<DataBean> educationBackground) {
        this.educationBackground = educationBackground;
    }

    /**
     * The setter still requires List<DataBean>, so a list read through this getter cannot be
     * passed back to setWorkExperience without a cast. The same holds for the four getters below.
     */
    public List<?> getWorkExperience() {
        return workExperience;
    }

    public void setWorkExperience(List<DataBean> workExperience) {
        this.workExperience = workExperience;
    }

    public List<?> getSpecialties() {
        return specialties;
    }

    public void setSpecialties(List<DataBean> specialties) {
        this.specialties = specialties;
    }

    public List<?> getLicenseManagement() {
        return licenseManagement;
    }

    public void setLicenseManagement(List<DataBean> licenseManagement) {
        this.licenseManagement = licenseManagement;
    }

    public List<?> getFamilyMemberInfo() {
        return familyMemberInfo;
    }

    public void setFamilyMemberInfo(List<DataBean> familyMemberInfo) {
        this.familyMemberInfo = familyMemberInfo;
    }

    public List<?> getThirdDegreeInfo() {
        return thirdDegreeInfo;
    }

    public void setThirdDegreeInfo(List<DataBean> thirdDegreeInfo) {
        this.thirdDegreeInfo = thirdDegreeInfo;
    }

    /**
     * One field entry within any of the seven sections. The same class is used for every section,
     * so each entry has the same eight keys.
     */
    public static class DataBean {

        @SerializedName("prompt")
        private String prompt;
        /**
         * The keys inside a DataBean are camelCase, unlike the snake_case keys of the outer
         * object, so each annotation must match its JSON key exactly.
         */
        @SerializedName("enumPreset")
        private int enumPreset;
        /**
         * enumPreset, canEnter, inputType and keyboardType are primitive ints, so a missing key
         * reads as 0 and cannot be told apart from an explicit 0.
         */
        @SerializedName("canEnter")
        private int canEnter;
        @SerializedName("inputType")
        private int inputType;
        @SerializedName("enumKey")
        private String enumKey;
        @SerializedName("keyboardType")
        private int keyboardType;
        @SerializedName("localizedKey")
        private String localizedKey;
        /**
         * apiKey, localizedKey, enumKey and prompt are Strings, so unlike the int flags they stay
         * null when the key is absent.
         */
        @SerializedName("apiKey")
        private String apiKey;

        public String getApiKey() {
            return apiKey;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public String getLocalizedKey() {
            return localizedKey;
        }

        public void setLocalizedKey(String localizedKey) {
            this.localizedKey = localizedKey;
        }

        public int getCanEnter() {
            return canEnter;
        }

        public void setCanEnter(int canEnter) {
            this.canEnter = canEnter;
        }

        public int getInputType() {
            return inputType;
        }

        public void setInputType(int inputType) {
            this.inputType = inputType;
        }

        public int getKeyboardType() {
            return keyboardType;
        }

        public void setKeyboardType(int keyboardType) {
            this.keyboardType = keyboardType;
        }


        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public String getEnumKey() {
            return enumKey;
        }

        public void setEnumKey(String enumKey) {
            this.enumKey = enumKey;
        }

        public int getEnumPreset() {
            return enumPreset;
        }

        public void setEnumPreset(int enumPreset) {
            this.enumPreset = enumPreset;
        }


    }
}
