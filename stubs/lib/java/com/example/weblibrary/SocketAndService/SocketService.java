package com.example.weblibrary.SocketAndService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 替身：代替 53KF 客服 SDK 的后台连接服务。连接由 app.socket.SocketClient 自己管，这个服务什么也不做
 * （SocketClient 连接时只会停止它）。
 */
public class SocketService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
