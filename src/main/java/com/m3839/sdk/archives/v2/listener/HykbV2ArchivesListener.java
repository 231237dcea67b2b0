/*
 * Hears one v2 archive, or a failure with its code and message.
 */
package com.m3839.sdk.archives.v2.listener;

import com.m3839.sdk.archives.v2.HykbV2GameArchives;

public interface HykbV2ArchivesListener {

    void onSuccess(HykbV2GameArchives archives);

    void onFailed(int code, String msg);
}
