package cn.sharesdk.wechat.utils;

/**
 * 替身：代替 ShareSDK 的微信消息，只带媒体对象。
 */
public class WXMediaMessage {
    public Object mediaObject;
}
