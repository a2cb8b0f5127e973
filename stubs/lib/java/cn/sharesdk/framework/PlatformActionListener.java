package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * 替身：代替 ShareSDK 的分享结果回调接口。
 */
public interface PlatformActionListener {
    void onError(Platform platform, int action, Throwable throwable);

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onCancel(Platform platform, int action);
}
