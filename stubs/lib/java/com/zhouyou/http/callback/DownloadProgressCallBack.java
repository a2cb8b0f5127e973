package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * 替身：代替 RxEasyHttp 的下载进度回调，都在主线程调用。
 */
public abstract class DownloadProgressCallBack<T> {
    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onStart();

    public abstract void onComplete(String path);

    public abstract void onError(ApiException e);
}
