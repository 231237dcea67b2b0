package com.m3839.sdk.auxs;

import com.m3839.sdk.common.interfaces.OnRequestListener;

/**
 * Hands the start check's answer to the flow's finish listener: true with code 100, or false
 * with the server's code and message.
 */
public class CheckRequestListener implements OnRequestListener<Boolean> {

    public final ForceSdkFlow flow;

    public CheckRequestListener(CheckPresenter presenter) {
        this.flow = presenter.flow;
    }

    @Override
    public void loadSuccess(Boolean passed) {
        flow.finishListener.onFlowFinish(passed, 100, "");
    }

    @Override
    public void loadFailure(int code, String msg) {
        flow.finishListener.onFlowFinish(Boolean.FALSE, code, msg);
    }
}
