package com.example.weblibrary.CallBack;

/**
 * 替身：代替 53KF 客服 SDK 的新消息回调（通过 VP53Manager.loadChatList 登记）。
 */
public interface MessageCallback {
    void onNewMessage(String message);

    void onUnreadMessageClear(String message);
}
