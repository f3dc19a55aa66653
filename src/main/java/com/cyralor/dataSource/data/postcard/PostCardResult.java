package com.cyralor.dataSource.data.postcard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Post certificate reply: "data" is a list whose first entry is used.
 */
public class PostCardResult {

    /**
     * May be null or empty; check both before taking the first entry.
     */
    @SerializedName("data")
    private List<PostCertificateInfo> data;

    public List<PostCertificateInfo> getData() {
        return data;
    }
}
