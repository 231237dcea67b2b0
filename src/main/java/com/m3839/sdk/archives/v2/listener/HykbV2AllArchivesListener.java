/*
 * Hears a list of v2 archives, or a failure with its code and message.
 */
package com.m3839.sdk.archives.v2.listener;

import com.m3839.sdk.archives.v2.HykbV2GameArchives;

import java.util.List;

public interface HykbV2AllArchivesListener {

    void onSuccess(List<HykbV2GameArchives> archives);

    void onFailed(int code, String msg);
}
