package cn.sharesdk.wechat.utils;

/**
 * 替身：代替 ShareSDK 的微信 App 扩展对象，只带 extInfo。
 */
public class WXAppExtendObject {
    public String extInfo;
}
