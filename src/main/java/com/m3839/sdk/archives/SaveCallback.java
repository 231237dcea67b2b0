/*
 * Looks up the ArchivesManager's save listener when the answer comes, so the listener set last
 * hears it. The cast needs the controller's view to be an ArchivesManager.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.bean.GameArchivesDataBean;
import com.m3839.sdk.archives.listener.HykbSaveArchivesListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

/**
 * Hands the answer to the manager's current save listener.
 */
public class SaveCallback implements OnRequestListener<GameArchivesDataBean> {

    public final ArchivesControllerImpl controller;

    public SaveCallback(ArchivesControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void loadSuccess(GameArchivesDataBean result) {
        HykbSaveArchivesListener listener = ((ArchivesManager) controller.view).saveListener;
        // A null listener drops the answer.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        HykbSaveArchivesListener listener = ((ArchivesManager) controller.view).saveListener;
        if (listener != null) {
            listener.onFailed(code, msg);
        }
    }
}
