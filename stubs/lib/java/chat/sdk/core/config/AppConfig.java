package chat.sdk.core.config;

import android.content.Context;

/**
 * 替身：代替客服 SDK（chat.sdk.core）的配置。socketUrl 是设置项：JVM 系统属性 flower.socket，
 * 默认指向本机；mContext 由应用启动时设置（SocketClient 用它停止 SocketService）。
 */
public class AppConfig {
    /** 连接时带在查询串里的 arg */
    public static String arg = "";
    public static String socketUrl = System.getProperty("flower.socket", "http://localhost:3000");
    public static Context mContext;
}
