/*
 * Posts a signed page-turn request for the current game. The reply passes through
 * PageTurnHttpListener and PageTurnRequestListener to the PageTurnPresenter, which is built with
 * this flow. The body holds gameId, the current time in milliseconds and a signature over them.
 * pageIndex starts at -1 and is not changed here.
 */
package com.m3839.sdk.auxs;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.flow.IFlow;
import com.m3839.sdk.common.flow.IFlowFinishListener;
import com.m3839.sdk.common.http.base.IHttpManager;
import com.m3839.sdk.common.util.VerifyUtils;

import java.util.HashMap;

/**
 * 页面转发流程
 */
public class PageTurnFlow implements IFlow {

    public final IPageTurnPresenter step;
    public final IFlowFinishListener<PageTurnResult> finishListener;
    public int pageIndex = -1;

    public PageTurnFlow(IFlowFinishListener<PageTurnResult> finishListener) {
        this.finishListener = finishListener;
        this.step = new PageTurnPresenter(this);
    }

    @Override
    public void start() {
        PageTurnPresenter presenter = (PageTurnPresenter) step;
        IPageTurnModel model = presenter.model;
        PageTurnRequestListener callback = new PageTurnRequestListener(presenter);
        PageTurnUrls pageTurnModel = (PageTurnUrls) model;
        IHttpManager httpManager = GlobalManager.getInstance().getHttpManager();
        String url = PageTurnUrls.pageTurnUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", CommonMananger.getInstance().getGameId());

        // 签名参数
        String gameId = CommonMananger.getInstance().getGameId();
        // One timestamp feeds both the signature and the time parameter, so the signed time and
        // the sent time are always the same value.
        long currentTimeMillis = System.currentTimeMillis();
        // Sign inputs in order: game id, "0", the endpoint path, the time as a decimal string, and
        // a key constant.
        String sign = VerifyUtils.getVerifySign(gameId, "0", "game/forceSdk/pageTurn",
                String.valueOf(currentTimeMillis), "YOUR_SIGN_KEY");
        params.put("time", currentTimeMillis);
        params.put("sign", sign);

        httpManager.requestPost(url, params, RequestOptions.create(), new PageTurnHttpListener(pageTurnModel, callback));
    }
}
