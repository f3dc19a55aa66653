/*
 * Read-only holder that Gson fills from an entry of PostCardResult's data list; either list is
 * null when its key is missing from the JSON.
 */
package com.cyralor.dataSource.data.postcard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's posts and the post certificates held.
 */
public class PostCertificateInfo {

    @SerializedName("post")
    private List<Post> post;
    @SerializedName("postcards")
    private List<PostCertificate> postcards;

    public List<Post> getPost() {
        return post;
    }

    public List<PostCertificate> getPostcards() {
        return postcards;
    }
}
