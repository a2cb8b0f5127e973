package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * 替身：代替 RxEasyHttp 的 SimpleCallBack。onSuccess 拿到响应原文，两者都在主线程调用。
 */
public abstract class SimpleCallBack<T> {
    public abstract void onError(ApiException e);

    public abstract void onSuccess(T body);
}
