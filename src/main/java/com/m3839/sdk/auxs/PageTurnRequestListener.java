package com.m3839.sdk.auxs;

import com.m3839.sdk.common.interfaces.OnRequestListener;

/**
 * Keeps the page on the flow and hands it to the flow's finish listener with code 100, or null
 * with the server's code and message.
 */
public class PageTurnRequestListener implements OnRequestListener<PageTurnResult> {

    public final PageTurnFlow flow;

    public PageTurnRequestListener(PageTurnPresenter presenter) {
        this.flow = presenter.flow;
    }

    @Override
    public void loadSuccess(PageTurnResult result) {
        flow.pageIndex = result.pageIndex;
        flow.finishListener.onFlowFinish(result, 100, "");
    }

    @Override
    public void loadFailure(int code, String msg) {
        flow.finishListener.onFlowFinish(null, code, msg);
    }
}
