package com.cyralor.dataSource.data.userInfoData;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the api/EmpInfo/insert_* posts: {"code":200|400|500, "data":"message", "error":{"errmsg":"..."}}.
 * Here code is a number, unlike the query replies.
 */
public class PostInfoDataResult {

    /**
     * An int, unlike the query replies. If the key is missing, Gson leaves it at 0, which matches
     * none of 200, 400 or 500.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private String data;
    /**
     * Null unless the server sends it. The server sends it with code 400.
     */
    @SerializedName("error")
    private ErrorBean error;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public ErrorBean getError() {
        return error;
    }

    /**
     * Sent with code 400; errmsg is shown to the user.
     */
    public static class ErrorBean {

        @SerializedName("errmsg")
        private String errmsg;

        public String getErrmsg() {
            return errmsg;
        }
    }
}
