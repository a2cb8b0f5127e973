package com.zhouyou.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 替身：代替 RxEasyHttp（com.zhouyou.http）的 EasyHttp，此处没有仓库提供它。
 * 用 OkHttp 真正发请求：基础地址 + 相对路径，cookie 按主机存在内存里（服务器的 PHPSESSID 会带回去），
 * 回调都在主线程。
 */
public class EasyHttp {
    private static final EasyHttp instance = new EasyHttp();
    private static String baseUrl = "";
    /** 回调都投递到主线程 */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private static final Map<String, List<Cookie>> cookies = new HashMap<>();
    public static final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
            synchronized (cookies) {
                List<Cookie> kept = cookies.get(url.host());
                if (kept == null) {
                    kept = new ArrayList<>();
                    cookies.put(url.host(), kept);
                }
                // 同名 cookie 以新的为准
                for (Cookie c : list) {
                    for (int i = kept.size() - 1; i >= 0; i--) {
                        if (kept.get(i).name().equals(c.name())) kept.remove(i);
                    }
                    kept.add(c);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            synchronized (cookies) {
                List<Cookie> kept = cookies.get(url.host());
                return kept == null ? new ArrayList<Cookie>() : new ArrayList<>(kept);
            }
        }
    }).build();

    public static EasyHttp getInstance() {
        return instance;
    }

    /** 本替身用不到 Application，启动时照常调用即可 */
    public static void init(Application app) {
    }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    /** 基础地址 + 相对路径，中间只留一个 / */
    public static String fullUrl(String path) {
        // Here a leading / on path never drops the base path, so base path /api/ with path /login
        // gives /api/login. RxEasyHttp passes the path to Retrofit, which resolves a path starting
        // with / against the host root and gives /login.
        return baseUrl.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }
}
