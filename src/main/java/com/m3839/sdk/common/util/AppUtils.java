/*
 * Reads facts about the running app from the package manager, and can end every process that
 * shares its uid.
 */
package com.m3839.sdk.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

public class AppUtils {

    /**
     * @return the SHA-1 of the app's signing certificate, in hex, or "" when it can't be read
     */
    public static String getSignInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Only the first signer is hashed. %040x pads to 40 hex digits, so a digest that
            // starts with zero bytes keeps its full length.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray());
            return String.format("%040x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure, including a missing package or an empty signature array, is logged and
            // gives "".
            LogUtils.i("AppUtils", "sign info: " + e);
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 only when the package manager does not know this app's own package name.
            return 0;
        }
    }

    /**
     * Closes the activity and ends every process of this app.
     */
    public static void killAllProcess(Activity activity) {
        activity.finish();
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Other processes with this uid are killed first, because killing this process
                // ends the loop.
                if (process.uid == Process.myUid() && process.pid != Process.myPid()) {
                    Process.killProcess(process.pid);
                }
            }
        }
        Process.killProcess(Process.myPid());
    }
}
