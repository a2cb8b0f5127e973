package chat.sdk.core.util;

import android.util.Log;

/**
 * 替身：代替客服 SDK（chat.sdk.core）的日志工具，写到 Android 日志。
 */
public class Logger {
    private static final String TAG = "chat.sdk";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
