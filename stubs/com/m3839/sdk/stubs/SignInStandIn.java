package com.m3839.sdk.stubs;

import android.content.Context;
import android.content.SharedPreferences;

import com.m3839.sdk.common.util.PreferencesUtils;

/**
 * Stand-in for the platform's sign-in, a service outside this project. It only stores a
 * signed-in player's state, "userId|nick", where the SDK reads it, or clears it.
 */
public final class SignInStandIn {

    public static void signIn(Context context, String userId, String nick) {
        preferences(context).edit().putString(PreferencesUtils.KEY_USER_STATE, userId + "|" + nick).commit();
    }

    public static void signOut(Context context) {
        preferences(context).edit().remove(PreferencesUtils.KEY_USER_STATE).commit();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PreferencesUtils.NAME, Context.MODE_PRIVATE);
    }
}
