/*
 * Both entries, decrypt and decode, return their argument unchanged, including null.
 */
package com.obraren.step_obraren;

/**
 * 隐藏字符串的解码入口。按项目约定不做解码：原样返回参数。
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decrypt(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }
}
