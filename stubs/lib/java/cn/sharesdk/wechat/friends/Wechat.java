package cn.sharesdk.wechat.friends;

/**
 * 替身：代替 ShareSDK 的微信好友平台，只提供平台名。
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
