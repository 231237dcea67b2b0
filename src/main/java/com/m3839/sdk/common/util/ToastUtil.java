/*
 * Shows a short toast with CommonMananger's context, so init must come first.
 */
package com.m3839.sdk.common.util;

import android.widget.Toast;

import com.m3839.sdk.common.CommonMananger;

public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(CommonMananger.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
