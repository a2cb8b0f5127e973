package com.zhouyou.http.exception;

/**
 * 替身：代替 RxEasyHttp 的 ApiException，请求失败时带着说明交给回调。
 */
public class ApiException extends Exception {
    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
