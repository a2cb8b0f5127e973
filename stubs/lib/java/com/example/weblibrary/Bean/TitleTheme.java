package com.example.weblibrary.Bean;

/**
 * 替身：代替 53KF 客服 SDK 的标题栏主题。
 */
public enum TitleTheme {
    black
}
