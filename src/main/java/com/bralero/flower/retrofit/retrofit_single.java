/*
 * Lazily built, process-wide holder of the retrofitApi service, with responses converted to raw
 * strings and calls exposed as RxJava observables. The first getInstence call reads App_.server,
 * so it must come after App_.onCreate. Later changes to App_.server do not affect the instance
 * already built.
 */
package com.bralero.flower.retrofit;

import com.bralero.flower.App.App_;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

//单例 Retrofit：地址取 App_.server，返回原始字符串（Observable<String>）
public class retrofit_single {
    private static retrofit_single instence;
    private retrofitApi serivce;

    private retrofit_single() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App_.server)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        serivce = retrofit.create(retrofitApi.class);
    }

    /**
     * synchronized so that two threads calling it for the first time cannot build two instances.
     */
    public static synchronized retrofit_single getInstence() {
        if (instence == null) {
            instence = new retrofit_single();
        }
        return instence;
    }

    public retrofitApi getserivce() {
        return serivce;
    }
}
