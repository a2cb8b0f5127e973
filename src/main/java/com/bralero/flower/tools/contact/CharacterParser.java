/*
 * Maps each GB2312 level-one character in a string to a lowercase initial by finding which
 * letter's start code range holds its two-byte code. CODES is filled once at class load from
 * FIRST_CHARS, index for index with LETTERS.
 */
package com.bralero.flower.tools.contact;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母：GB2312 一级汉字按拼音排列，比较它的编码落在哪个字母的区间。
 * 例如 "张三" 转成 "zs"；英文、数字原样保留，其他字符（二级汉字等）也原样保留。
 */
public class CharacterParser {
    private static final Charset GB2312 = Charset.forName("GB2312");
    // 每个字母在 GB2312 里的第一个汉字（没有 i、u、v 开头的拼音）
    private static final String FIRST_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    // 一级汉字的最后一个："座" 0xD7F9
    private static final int END_CODE = 0xD7F9;
    private static final int[] CODES = new int[FIRST_CHARS.length()];
    private static CharacterParser characterParser = new CharacterParser();

    static {
        // Static initializers run in text order, so GB2312 and FIRST_CHARS are already set here.
        for (int i = 0; i < CODES.length; i++) {
            CODES[i] = gbCode(FIRST_CHARS.charAt(i));
        }
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    // 单个字符的 GB2312 编码，不是双字节汉字返回 -1
    private static int gbCode(char c) {
        byte[] b = String.valueOf(c).getBytes(GB2312);
        if (b.length != 2) {
            return -1;
        }
        // Masks each byte to stop sign extension; bytes 0xD7 and 0xF9 give 0xD7F9, the END_CODE
        // value.
        return ((b[0] & 0xff) << 8) | (b[1] & 0xff);
    }

    // 把字符串里的汉字换成拼音首字母（小写）
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // ASCII skips encoding and gets -1, like any character that is not two bytes in
            // GB2312; chs must not be null.
            int code = c < 128 ? -1 : gbCode(c);
            if (code < CODES[0] || code > END_CODE) {
                buffer.append(c);
                continue;
            }
            // Walks down from the last start code until one is not above code; since code is at
            // least CODES[0], j stops at 0 at worst, relying on CODES rising in order.
            int j = CODES.length - 1;
            while (code < CODES[j]) {
                j--;
            }
            buffer.append(LETTERS.charAt(j));
        }
        return buffer.toString();
    }
}
