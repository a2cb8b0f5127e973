package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 替身：代替 RxEasyHttp 的 PostRequest。参数以表单 POST 到 基础地址+路径，
 * 把响应原文交给 onSuccess，失败交给 onError，都在主线程。
 */
public class PostRequest {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Defaults to 10 seconds here; RxEasyHttp's EasyHttp starts its connect timeout at 60 seconds
     * unless the app sets another.
     */
    private long connectTimeout = 10000;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest params(HttpParams p) {
        params.putAll(p.urlParamsMap);
        return this;
    }

    public PostRequest params(Map<String, String> map) {
        params.putAll(map);
        return this;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** 连接超时，毫秒 */
    public PostRequest connectTimeout(long ms) {
        connectTimeout = ms;
        return this;
    }

    /** 为 true 时附带当前时间戳参数 timeStamp（毫秒） */
    public PostRequest timeStamp(boolean add) {
        if (add) params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        return this;
    }

    public void execute(final SimpleCallBack<String> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // 值为 null 的参数不发
            if (e.getValue() != null) form.add(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(EasyHttp.fullUrl(url)).post(form.build()).build();
        EasyHttp.client.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build()
                .newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                EasyHttp.handler.post(() -> callBack.onError(new ApiException("网络请求失败: " + e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body().string();
                if (response.isSuccessful()) {
                    EasyHttp.handler.post(() -> callBack.onSuccess(body));
                } else {
                    EasyHttp.handler.post(() -> callBack.onError(new ApiException("服务器返回 HTTP " + code, null)));
                }
            }
        });
    }
}
