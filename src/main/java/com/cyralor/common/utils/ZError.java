/*
 * Gson model of an error reply, holding its "Message" text and its app error code string.
 */
package com.cyralor.common.utils;

import com.google.gson.annotations.SerializedName;

/**
 * HTTP 400响应体，如 {"Message":"...","appErrorCode":"4"}
 */
public class ZError {

    @SerializedName("Message")
    String message;

    String appErrorCode;

    public ZError(String message, String appErrorCode) {
        this.message = message;
        this.appErrorCode = appErrorCode;
    }
}
