/*
 * Looks up the ArchivesManager's read listener when the answer comes, so the listener set last
 * hears it. The cast needs the controller's view to be an ArchivesManager.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.bean.GameArchivesDataBean;
import com.m3839.sdk.archives.listener.HykbReadArchivesListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

/**
 * Hands the answer to the manager's current read listener.
 */
public class ReadCallback implements OnRequestListener<GameArchivesDataBean> {

    public final ArchivesControllerImpl controller;

    public ReadCallback(ArchivesControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void loadSuccess(GameArchivesDataBean result) {
        HykbReadArchivesListener listener = ((ArchivesManager) controller.view).readListener;
        // A null listener drops the answer.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        HykbReadArchivesListener listener = ((ArchivesManager) controller.view).readListener;
        if (listener != null) {
            listener.onFailed(code, msg);
        }
    }
}
