package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/**
 * 替身：代替 RxEasyHttp 的 HttpParams，按放入顺序保存表单参数。
 */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
