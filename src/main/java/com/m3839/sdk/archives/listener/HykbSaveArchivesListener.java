/*
 * SaveCallback hands it the saved v1 archive, or a failure code and message.
 */
package com.m3839.sdk.archives.listener;

import com.m3839.sdk.archives.bean.GameArchivesDataBean;

public interface HykbSaveArchivesListener {

    void onSuccess(GameArchivesDataBean result);

    void onFailed(int code, String msg);
}
