/*
 * Reads the listener from the ArchivesManager each time an answer arrives, not at construction, so
 * whichever listener is set then receives the answer. The controller's view must be an
 * ArchivesManager or the cast throws ClassCastException.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.bean.GameArchivesDataBean;
import com.m3839.sdk.archives.listener.HykbLoadArchivesListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import java.util.List;

/**
 * Hands the answer to the manager's current load listener.
 */
public class LoadCallback implements OnRequestListener<List<GameArchivesDataBean>> {

    public final ArchivesControllerImpl controller;

    public LoadCallback(ArchivesControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void loadSuccess(List<GameArchivesDataBean> result) {
        HykbLoadArchivesListener listener = ((ArchivesManager) controller.view).loadListener;
        // With no listener set the answer is dropped.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        HykbLoadArchivesListener listener = ((ArchivesManager) controller.view).loadListener;
        if (listener != null) {
            listener.onFailed(code, msg);
        }
    }
}
