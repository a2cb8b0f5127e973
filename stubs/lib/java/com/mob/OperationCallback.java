package com.mob;

/**
 * 替身：代替 MobSDK 的操作结果回调。
 */
public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
