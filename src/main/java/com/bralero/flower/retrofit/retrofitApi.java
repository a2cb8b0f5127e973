/*
 * Declares Retrofit endpoints relative to the service's base URL, and every method sends the same
 * two fixed headers. The three Observable methods pass a Cookie header and take query or form
 * fields from a HashMap. The two Call methods post a RequestBody with a token header and return
 * the raw ResponseBody, which RetrofitAction parses.
 */
package com.bralero.flower.retrofit;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface retrofitApi {

    @GET("/buy.html?act=get_order_config")
    @Headers({"app-type:android", "idfa:1112"})
    Observable<String> getConfirOrderInfo(@QueryMap HashMap<String, String> params, @Header("Cookie") String cookies);

    @GET("/addr.html?act=get_ajax_region")
    @Headers({"app-type:android", "idfa:1112"})
    Observable<String> getaddressSSQ(@QueryMap HashMap<String, String> params, @Header("Cookie") String cookies);

    @FormUrlEncoded
    @Headers({"app-type:android", "idfa:1112"})
    @POST("/addr.html?act=add_address")
    Observable<String> upShouHuoInfo(@FieldMap HashMap<String, String> params, @Header("Cookie") String cookies);

    @Headers({"app-type:android",  "idfa:1112" })
    @POST("/api/article/list/{id}")
    Call<ResponseBody> getmessalist(@Body RequestBody body, @Header("Authori-zation") String token  ,@Path("id") String messid);

    @Headers({"app-type:android",  "idfa:1112" })
    @POST("/api/collect/add")
    Call<ResponseBody> getshouchang(@Body RequestBody body, @Header("Authori-zation") String token);

}
