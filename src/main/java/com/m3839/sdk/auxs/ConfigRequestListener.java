package com.m3839.sdk.auxs;

import com.m3839.sdk.common.interfaces.OnRequestListener;

/**
 * The config's update goes to the flow; a failure finishes the flow with the server's code and
 * message.
 */
public class ConfigRequestListener implements OnRequestListener<UpdateConfig> {

    public final CheckFlow flow;

    public ConfigRequestListener(ConfigPresenter presenter) {
        this.flow = (CheckFlow) presenter.view;
    }

    @Override
    public void loadSuccess(UpdateConfig config) {
        flow.handleUpdate(config);
    }

    @Override
    public void loadFailure(int code, String msg) {
        flow.notifyFinish(code, msg);
    }
}
