package com.cyralor.dataSource.data;

import com.google.gson.annotations.SerializedName;

/**
 * Auth cookie for the web modules, with the name it is set under.
 */
public class CookiesResult {

    @SerializedName("cookie")
    private String cookie;
    /**
     * The annotation maps the snake-case key "cookie_name" to cookieName.
     */
    @SerializedName("cookie_name")
    private String cookieName;

    public String getCookie() {
        return cookie;
    }

    public String getCookieName() {
        return cookieName;
    }
}
