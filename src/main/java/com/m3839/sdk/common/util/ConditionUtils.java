package com.m3839.sdk.common.util;

public class ConditionUtils {

    public static long lastClickTime;

    /**
     * @return true for a tap less than 500 ms after the last one that was let through
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
