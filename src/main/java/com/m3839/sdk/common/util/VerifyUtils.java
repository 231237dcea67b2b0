package com.m3839.sdk.common.util;

import android.text.TextUtils;

import com.m3839.sdk.common.encrypt.Md5Utils;

public class VerifyUtils {

    /**
     * @return the MD5 of the values, in the order given, joined by "|"
     */
    public static String getVerifySign(String... values) {
        return Md5Utils.md5(TextUtils.join("|", values));
    }
}
