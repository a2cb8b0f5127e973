/*
 * Constants for an image cache: a folder name and a maximum size of 150 × 1,000,000 = 150,000,000.
 */
package com.bralero.flower.tools;

public class GlideCatchConfig {
    //保存图像目录
    public static final String GLIDE_CARCH_DIR = "image_catch";

    //Glide缓存最大容量
    public static final int GLIDE_CATCH_SIZE = 150*1000000;
}
