/*
 * LoadCallback hands it the v1 archive list, or a failure code and message.
 */
package com.m3839.sdk.archives.listener;

import com.m3839.sdk.archives.bean.GameArchivesDataBean;

import java.util.List;

public interface HykbLoadArchivesListener {

    void onSuccess(List<GameArchivesDataBean> result);

    void onFailed(int code, String msg);
}
