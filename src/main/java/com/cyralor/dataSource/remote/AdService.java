/*
 * Declares the single Retrofit GET that fetches the advertising JSON as an AdResult.
 */
package com.cyralor.dataSource.remote;

import com.cyralor.dataSource.data.AdResult;

import retrofit2.http.GET;

import rx.Observable;

public interface AdService {
    @GET("/app/advertising/advertising.json")
    Observable<AdResult> getAd();
}
