/*
 * Starts the forced SDK check by sending a GET with game id and device to the check URL. The reply
 * goes through CheckHttpListener and CheckRequestListener to the CheckPresenter, which the
 * constructor builds with this flow. The finish listener is stored but not called in this class.
 */
package com.m3839.sdk.auxs;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.flow.IFlow;
import com.m3839.sdk.common.flow.SimpleFlowFinishListener;
import com.m3839.sdk.common.http.base.IHttpManager;

import java.util.HashMap;

public class ForceSdkFlow implements IFlow {

    public final ICheckPresenter checkStep;
    public final SimpleFlowFinishListener<Boolean> finishListener;

    public ForceSdkFlow(SimpleFlowFinishListener<Boolean> finishListener) {
        this.finishListener = finishListener;
        this.checkStep = new CheckPresenter(this);
    }

    @Override
    public void start() {
        // Relies on checkStep being the CheckPresenter made in the constructor; any other type
        // throws ClassCastException.
        CheckPresenter presenter = (CheckPresenter) checkStep;
        ICheckModel model = presenter.model;
        CheckRequestListener callback = new CheckRequestListener(presenter);
        CheckUrls checkModel = (CheckUrls) model;
        IHttpManager httpManager = GlobalManager.getInstance().getHttpManager();
        String url = CheckUrls.checkUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", CommonMananger.getInstance().getGameId());
        params.put("device", CommonMananger.getInstance().getDevice());
        httpManager.requestGet(url, params, RequestOptions.create(), new CheckHttpListener(checkModel, callback));
    }
}
