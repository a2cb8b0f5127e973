package com.mob;

/**
 * 替身：代替 MobSDK（ShareSDK 的隐私授权）。这里没有分享服务，提交授权结果后直接回调完成。
 */
public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        // granted is ignored here, whereas MobSDK submits it before calling back.
        if (callback != null) callback.onComplete(null);
    }
}
