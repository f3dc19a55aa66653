package com.cyralor.dataSource.data.bankCard;

import com.google.gson.annotations.SerializedName;

/**
 * The user's bank card on record; "data" has the same fields the card update sends.
 */
public class UserBankCardInfoResult {

    /**
     * Null when the reply has no "data" object.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Card owner, card number and the phone number bound to the card.
     */
    public static class DataBean {
        /**
         * Each key is mapped to its field by the annotation; any missing key leaves that field
         * null.
         */
        @SerializedName("cardowner")
        private String cardowner;
        @SerializedName("bankcardno")
        private String bankcardno;
        @SerializedName("phone")
        private String phone;

        public String getCardowner() {
            return cardowner;
        }

        public String getBankcardno() {
            return bankcardno;
        }

        public String getPhone() {
            return phone;
        }
    }
}
