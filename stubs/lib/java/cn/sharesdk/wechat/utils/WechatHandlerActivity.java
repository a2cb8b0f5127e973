package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * 替身：代替 ShareSDK 的微信回调 Activity 基类，这里只是普通的 Activity。
 */
public class WechatHandlerActivity extends Activity {
}
