package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * 替身：代替 ShareSDK 的一键分享 OnekeyShare。这里没有分享服务：show 不分享任何东西，
 * 只提示用户、并通过回调的 onError 告诉调用方“此处未分享”。
 */
public class OnekeyShare {
    private PlatformActionListener callback;

    /**
     * These setters keep nothing here; ShareSDK's OnekeyShare uses these values in its share.
     */
    public void setPlatform(String platform) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setCallback(PlatformActionListener listener) {
        callback = listener;
    }

    public void show(Context context) {
        Toast.makeText(context, "此处没有分享服务，未分享任何内容", Toast.LENGTH_SHORT).show();
        if (callback != null) callback.onError(null, 0, new UnsupportedOperationException("此处没有分享服务，未分享任何内容"));
    }
}
