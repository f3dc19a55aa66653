/*
 * Gson fills this read-only record from one entry of the "postcards" list in PostCertificateInfo;
 * the dates stay the server's unparsed strings and the getters return them as received.
 */
package com.cyralor.dataSource.data.postcard;

import com.google.gson.annotations.SerializedName;

/**
 * One post certificate with its start and end dates.
 */
public class PostCertificate {

    @SerializedName("postcardname")
    private String postcardname;
    @SerializedName("sdate")
    private String sdate;
    @SerializedName("edate")
    private String edate;

    public String getPostcardname() {
        return postcardname;
    }

    public String getSdate() {
        return sdate;
    }

    public String getEdate() {
        return edate;
    }
}
