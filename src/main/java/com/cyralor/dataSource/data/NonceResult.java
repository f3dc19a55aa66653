package com.cyralor.dataSource.data;

import com.google.gson.annotations.SerializedName;

/**
 * Nonce handed out by the web modules' server before their auth cookie is asked for.
 */
public class NonceResult {

    /**
     * Null when the reply has no "nonce" key.
     */
    @SerializedName("nonce")
    private String nonce;

    public String getNonce() {
        return nonce;
    }
}
