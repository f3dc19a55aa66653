/*
 * Retrofit interface for a two-step cookie login: getNonce fetches a nonce, which
 * generateAuthCookies then posts along with the credentials.
 */
package com.cyralor.dataSource.remote;

import com.cyralor.dataSource.data.CookiesResult;
import com.cyralor.dataSource.data.NonceResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 类描述：CookiesAuthService
 */
public interface CookiesAuthService {
    @GET("/api/get_nonce/")
    Observable<NonceResult> getNonce(@Query("controller") String controller,
                                     @Query("method") String method);


    /**
     * Takes the nonce returned by getNonce; all four values go as URL-encoded form fields in the
     * POST body.
     */
    @FormUrlEncoded
    @POST("/api/auth/generate_auth_cookie/")
    Observable<CookiesResult> generateAuthCookies(@Field("username") String userName,
                                                  @Field("password") String password,
                                                  @Field("nonce") String nonce,
                                                  @Field("insecure") String insecure);
}
