package com.example.weblibrary.CallBack;

/**
 * 替身：代替 53KF 客服 SDK 的登录回调，都在主线程调用。
 */
public interface LoginCallback {
    void onLoadFinish();

    void onLoginSuccess(String visitorId);

    void onLoginError(String error);
}
