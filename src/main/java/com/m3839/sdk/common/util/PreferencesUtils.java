package com.m3839.sdk.common.util;

import android.content.Context;

/**
 * The app's preferences where the platform's sign-in keeps the signed-in player's state,
 * "userId|...", or nothing when no player is signed in.
 */
public class PreferencesUtils {

    public static final String NAME = "hykb_sdk";

    public static final String KEY_USER_STATE = "user_state";

    public static String getUserState(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_USER_STATE, "");
    }
}
