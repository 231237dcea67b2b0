package com.m3839.sdk.common.util;

import android.content.Context;

import java.io.IOException;

public class AssetsUtils {

    /**
     * @return whether the game's assets hold the file
     */
    public static boolean hasConfig(Context context, String name) {
        try {
            context.getAssets().open(name).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
