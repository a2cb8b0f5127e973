package com.bralero.flower.tools.banneru;

import android.content.Context;

public class DensityUtil {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param dpValue
     *            dp 值
     * @param context
     *            the context
     * @return : px - int
     */
    public static int dip2px(float dpValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素)的单位 转成为 dp
     *
     * @param pxValue : px 值
     * @param context - the context
     * @return : dp - float
     */
    public static float px2dip(float pxValue, Context context) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }

    /**
     * 根据手机的分辨率从 px(像素)的单位 转成为 dp
     *
     * @param pxValue - px 值
     * @param context - the context
     * @return : dp - int
     */
    public static int px2dipint(float pxValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale);
    }

}
