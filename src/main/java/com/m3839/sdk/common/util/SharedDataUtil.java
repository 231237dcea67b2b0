/*
 * Reads the player's state through the context CommonMananger holds, so init must come first.
 */
package com.m3839.sdk.common.util;

import com.m3839.sdk.common.CommonMananger;

public class SharedDataUtil {

    /**
     * @see PreferencesUtils#getUserState
     */
    public static String getUserState() {
        return PreferencesUtils.getUserState(CommonMananger.getInstance().getContext());
    }
}
