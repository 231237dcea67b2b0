/*
 * Small helpers: an emptiness check that treats null as empty, and UTF-8 decoding of bytes.
 */
package com.m3839.sdk.common.util;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String stringFromBytes(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
