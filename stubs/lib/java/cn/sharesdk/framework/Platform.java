package cn.sharesdk.framework;

/**
 * 替身：代替 ShareSDK 的分享平台，只作回调参数的类型。
 */
public class Platform {
}
