package com.bralero.flower.tools.utils;

import chat.sdk.core.config.AppConfig;

public class Config {
    //53KF 客服账号参数，与客服 SDK 的 AppConfig.arg 相同（访客 ID 存储键 "single_visitorID" + arg 用）
    public static String arg = AppConfig.arg;
}
