/*
 * Runs the startup check: fetch the popup config, then either show an update prompt or hand off to
 * CheckManager.startCheck. requestConfig sends a GET with game id and app version code, and the
 * reply reaches the presenter through ConfigHttpListener and ConfigRequestListener. With no
 * network it shows a retry dialog instead; confirm calls requestConfig again and cancel kills all
 * processes. handleUpdate is the branch point, and notifyFinish reports the stored result to the
 * finish listener.
 */
package com.m3839.sdk.auxs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.m3839.sdk.auxs.ui.UpdateTipDialog;
import com.m3839.sdk.check.CheckManager;
import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.dialog.TipDialog;
import com.m3839.sdk.common.flow.IFlow;
import com.m3839.sdk.common.flow.IFlowFinishListener;
import com.m3839.sdk.common.http.base.IHttpManager;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ConditionUtils;
import com.m3839.sdk.common.util.NetworkUtils;

import java.util.HashMap;

/**
 * 启动校验流程
 */
public class CheckFlow implements IFlow, IConfigView {

    public Activity activity;
    public final IConfigPresenter checker;
    public TipDialog tipDialog;
    public final IFlowFinishListener<CheckFlowResult> finishListener;
    public CheckFlowResult result;

    public CheckFlow(Activity activity, IFlowFinishListener<CheckFlowResult> finishListener) {
        this.activity = activity;
        this.finishListener = finishListener;
        // The presenter gets this flow as its view; requestConfig later casts it back to
        // ConfigPresenter to reach its model.
        this.checker = new ConfigPresenter(this);
    }

    @Override
    public void start() {
        requestConfig();
    }

    public final void requestConfig() {
        if (!NetworkUtils.isConnected(activity)) {
            showNetworkTip();
            return;
        }
        // These casts assume the concrete ConfigPresenter and ConfigUrls built in the constructor;
        // any other implementation would throw ClassCastException here.
        ConfigPresenter presenter = (ConfigPresenter) checker;
        IConfigModel model = presenter.model;
        ConfigRequestListener callback = new ConfigRequestListener(presenter);
        ConfigUrls configModel = (ConfigUrls) model;
        IHttpManager httpManager = GlobalManager.getInstance().getHttpManager();
        String url = ConfigUrls.configUrl;
        HashMap<String, Object> params = new HashMap<>();
        Context context = CommonMananger.getInstance().getContext();
        params.put("gameId", CommonMananger.getInstance().getGameId());
        // versionId carries the installed app's version code.
        params.put("versionId", AppUtils.getAppVersionCode(context));
        httpManager.requestGet(url, params, RequestOptions.create(), new ConfigHttpListener(configModel, callback));
    }

    @Override
    public boolean isFinishing() {
        return false;
    }

    @Override
    public void showNetworkBadDialog() {
    }

    public final void showNetworkTip() {
        // The dialog is built once and reused; later offline attempts only re-show it when it is
        // not visible, so dialogs do not stack.
        if (tipDialog == null) {
            tipDialog = new TipDialog();
            tipDialog.setTitle("网络提示")
                    .setContent("当前网络不可用，请检查设备联网状态后重试。")
                    .setConfirm("确定").setCancel("取消")
                    .setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 取消
                            AppUtils.killAllProcess(activity);
                        }
                    })
                    .setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rapid repeat taps are dropped, so one tap sends one retry.
                            if (ConditionUtils.isFastDoubleClick()) {
                                return;
                            }
                            // 重新去请求
                            requestConfig();
                        }
                    })
                    .show(activity);
        } else if (!tipDialog.isVisible()) {
            tipDialog.show(activity);
        }
    }

    public final void handleUpdate(UpdateConfig config) {
        // The prompt appears only for updateType above zero; a null config, or updateType 0 or
        // below, goes straight to CheckManager.startCheck.
        if (config != null && config.updateType > 0) {
            UpdateTipDialog updateTipDialog = new UpdateTipDialog();
            updateTipDialog.updateConfig = config;
            updateTipDialog.setContent(config.content);
            updateTipDialog.setCancel(config.cancelText);
            updateTipDialog.setConfirm(config.confirmText);
            updateTipDialog.setOnConfirmClickListener(new UpdateConfirmClickListener(updateTipDialog));
            updateTipDialog.setOnCancelClickListener(new UpdateCancelClickListener(updateTipDialog));
            // UpdateDialogListener is given this flow, which links dialog events back to it.
            updateTipDialog.dialogListener = new UpdateDialogListener(this);
            updateTipDialog.show(activity);
        } else {
            CheckManager.getInstance().startCheck(activity, new StartCheckListener(this));
        }
    }

    public void notifyFinish(int code, String msg) {
        if (finishListener != null) {
            // result is passed on as stored; this class never assigns it, so it holds whatever
            // other code set, or null.
            finishListener.onFlowFinish(result, code, msg);
        }
    }
}
