package com.example.weblibrary.Manager;

import com.example.weblibrary.Bean.TitleTheme;

/**
 * 替身：代替 53KF 客服 SDK 的聊天界面配置。聊天界面（ChatActivity）用到状态栏颜色、提示和气泡的颜色、
 * 圆角与欢迎语；标题栏和下拉刷新的设置在这个简单界面里没有对应的东西，只接收不使用。
 */
public class ChatConfigManager {
    public int statusBarColor = 0xFFFFFFFF;
    public int systemTipsBackgroundColor = 0xFFDDDDDD, systemTipsTextColor = 0xFF666666;
    public int rightBubbleColor = 0xFFCCE5FF, rightTextColor = 0xFF000000, rightRadius = 5;
    public int leftBubbleColor = 0xFFEEEEEE, leftTextColor = 0xFF000000, leftRadius = 5;
    public String welcomeText = "";

    public ChatConfigManager setStatusBarColor(int color) {
        statusBarColor = color;
        return this;
    }

    public ChatConfigManager setToolbarVisible(boolean visible) {
        return this;
    }

    public ChatConfigManager setTitleBackImage(int drawableRes) {
        return this;
    }

    public ChatConfigManager setTitleBackgroundColor(int color) {
        return this;
    }

    public ChatConfigManager setTitleTheme(TitleTheme theme) {
        return this;
    }

    public ChatConfigManager setTitleElevationHeight(int height) {
        return this;
    }

    public ChatConfigManager setSystemTipsBackgroundColor(int color) {
        systemTipsBackgroundColor = color;
        return this;
    }

    public ChatConfigManager setSystemTipsTextColor(int color) {
        systemTipsTextColor = color;
        return this;
    }

    public ChatConfigManager setRightChatBubbleBackgroundColor(int color) {
        rightBubbleColor = color;
        return this;
    }

    public ChatConfigManager setRightChatTextColor(int color) {
        rightTextColor = color;
        return this;
    }

    public ChatConfigManager setRightChatBubbleRadius(int radius) {
        rightRadius = radius;
        return this;
    }

    public ChatConfigManager setLeftChatBubbleBackgroundColor(int color) {
        leftBubbleColor = color;
        return this;
    }

    public ChatConfigManager setLeftChatTextColor(int color) {
        leftTextColor = color;
        return this;
    }

    public ChatConfigManager setLeftChatBubbleRadius(int radius) {
        leftRadius = radius;
        return this;
    }

    public ChatConfigManager setRefreshingHeaderText(String text) {
        return this;
    }

    public ChatConfigManager setRefreshingNoMoreHeaderText(String text) {
        return this;
    }

    public ChatConfigManager setWelcomeText(String text) {
        welcomeText = text;
        return this;
    }

    public ChatConfigManager setRefreshingHeaderTextColor(int color) {
        return this;
    }

    public ChatConfigManager apply() {
        return this;
    }
}
