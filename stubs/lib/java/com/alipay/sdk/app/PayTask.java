package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 替身：代替支付宝 SDK 的 PayTask。这里没有支付服务：payV2 按支付宝结果的格式
 * （resultStatus/result/memo）回答未支付（6001，用户取消），从不回答 "9000"。
 */
public class PayTask {
    /** 结果状态，默认未支付；只有测试代码可以改它 */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Ignores both arguments, whereas Alipay's payV2 starts paying orderInfo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "此处没有支付服务，未支付");
        return result;
    }
}
