package com.example.weblibrary.Manager;

import android.os.Handler;
import android.os.Looper;

import com.example.weblibrary.CallBack.LoginCallback;
import com.example.weblibrary.CallBack.MessageCallback;
import com.example.weblibrary.ChatActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import app.socket.SocketClient;
import chat.sdk.core.config.AppConfig;
import io.socket.client.Socket;
import io.socket.client.SocketIOException;

/**
 * 替身：代替 53KF 客服 SDK 的 VP53Manager，不是重做客服服务。登录即用 app.socket.SocketClient
 * 连接 AppConfig.socketUrl；在 com_eiisys_sdk 上收到的消息交给聊天界面和登记的 MessageCallback。
 * 回调都在主线程。
 */
public class VP53Manager {
    private static final VP53Manager instance = new VP53Manager();
    private final ChatConfigManager config = new ChatConfigManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 登记的新消息回调（loadChatList 给的）；聊天界面打开时对它调 onUnreadMessageClear */
    public MessageCallback messageCallback;
    /** 当前访客 id（loadChatList 给的） */
    public String visitorId = "";

    public static VP53Manager getInstance() {
        return instance;
    }

    public ChatConfigManager getChatConfigManager() {
        return config;
    }

    /**
     * 连接客服 socket。连上后回调 onLoadFinish 和 onLoginSuccess(访客 id：传入的，没有就用连接得到的 id)；
     * 连接出错（不是超时）回调 onLoginError。各只回调一次。
     */
    public void loginService(final String visitor, final LoginCallback callback) {
        SocketClient client = SocketClient.InstanceHolder.instance;
        client.connect();
        final Socket socket = client.socket;
        if (socket == null) {
            callback.onLoginError("无法连接客服: " + AppConfig.socketUrl);
            return;
        }
        final AtomicBoolean loggedIn = new AtomicBoolean(), failed = new AtomicBoolean();
        final Runnable success = () -> {
            if (loggedIn.getAndSet(true)) return;
            final String id = visitor != null && !visitor.isEmpty() ? visitor : socket.id();
            handler.post(() -> {
                callback.onLoadFinish();
                callback.onLoginSuccess(id);
            });
        };
        socket.on("com_eiisys_sdk", args -> {
            final String text = String.valueOf(args[0]);
            handler.post(() -> {
                ChatActivity.receive(text);
                if (messageCallback != null) messageCallback.onNewMessage(text);
            });
        });
        socket.on(Socket.EVENT_CONNECT, args -> success.run());
        // 连接超时（SocketClient 只给 500 毫秒）客户端会自己重连，不算连不上
        socket.on(Socket.EVENT_CONNECT_ERROR, args -> {
            if (args[0] instanceof SocketIOException && "timeout".equals(((SocketIOException) args[0]).getMessage())) return;
            if (!loggedIn.get() && !failed.getAndSet(true)) {
                handler.post(() -> callback.onLoginError("无法连接客服: " + AppConfig.socketUrl));
            }
        });
        // 监听挂上之前就已连上的情况
        if (socket.connected()) success.run();
    }

    /** 记下访客 id；callback 不为空时登记为新消息回调 */
    public void loadChatList(String visitor, MessageCallback callback) {
        visitorId = visitor;
        if (callback != null) messageCallback = callback;
    }

    /** 断开客服连接（调用方只传 null） */
    public void quitService(Object unused) {
        SocketClient.InstanceHolder.instance.close();
    }
}
