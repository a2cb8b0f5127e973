/*
 * Runs Retrofit calls asynchronously and reports each outcome to one baseResPonse listener under
 * an integer request type. getData records the call in map under that type, enqueues it, and drops
 * the entry when a response or failure arrives. cancelnet uses the same map to cancel a call that
 * is still pending. A body whose JSON status is "200" goes to netsuccessul as the parsed object;
 * any other status goes to netfail with its msg text. getcode builds one such call for getData to
 * run.
 */
package com.bralero.flower.retrofit;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitAction {
    public static RetrofitAction instance;
    retrofitApi serivce = retrofit_single.getInstence().getserivce();
    /**
     * Pending calls keyed by the type as a decimal string, so type 3 is stored under "3". A second
     * getData with the same type replaces the earlier entry, and cancelnet then reaches only the
     * newer call.
     */
    public Map<String, Call> map = new HashMap<>();
    retrofitApi serivce1 = retrofit_single.getInstence().getserivce();
    baseResPonse baseResPonse;

    /**
     * The listener receives every result of calls started through this instance and must be
     * non-null, since each callback calls it directly.
     */
    public RetrofitAction(baseResPonse baseResPonse) {
        this.baseResPonse = baseResPonse;

    }


    //    取消指定类型的请求
    public void cancelnet(int type) {
        // Does nothing when no call is pending for the type, including after it has finished,
        // because both callbacks remove their entry.
        if (map != null && map.get(type + "") != null) {
            map.get(type + "").cancel();
            map.remove(type + "");
        }
    }

    public void getData(final int typeint, final JSONObject json, Call<ResponseBody> call) {
        map.put(typeint + "", call);

        System.out.println("xcc");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Removing the entry before reporting means a cancelnet for this type after the
                // response arrives finds nothing to cancel.
                map.remove(typeint + "");
                // An HTTP error status such as 404 or 500 leaves the body null; netfail gets a network error.
                if (response.body() == null) {
                    baseResPonse.netfail(typeint, "网络连接错误");
                    return;
                }
                try {
                    // string() reads the whole body in one pass and can throw IOException, which
                    // is caught below.
                    JSONObject result = new JSONObject(response.body().string());
                    // status must be present, or getString throws JSONException. The match is
                    // against the text "200".
                    if (result.getString("status").equals("200")) {
                        baseResPonse.netsuccessul(typeint, result);
                    } else {
                        baseResPonse.netfail(typeint, result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing status or msg only prints a stack trace, so
                    // the listener gets neither netsuccessul nor netfail for this type.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

            // 除了被 cancelnet 取消的，失败都回调 网络连接错误
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                map.remove(typeint + "");
                // A cancelled call triggers no callback.
                if (!call.isCanceled()) {
                    baseResPonse.netfail(typeint, "网络连接错误");

                }
            }
        });

    }

    /**
     * Wraps params as a JSON request body and returns an unstarted getmessalist call with an empty
     * id, which does nothing until it is passed to getData.
     */
    public Call<ResponseBody> getcode(JSONObject params, String token) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        return serivce1.getmessalist(requestBody,token,"");
    }


}
