package com.m3839.sdk.auxs;

import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the page turn's answer, {code, msg, data}: code 100 hands on data's page, any other
 * code fails with the server's code and message.
 */
public class PageTurnHttpListener extends SimpleHttpRequestListener {

    public final OnRequestListener<PageTurnResult> listener;

    public PageTurnHttpListener(PageTurnUrls model, OnRequestListener<PageTurnResult> listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        if (json.getInt("code") == 100) {
            listener.loadSuccess(new PageTurnResult(json.getJSONObject("data").getInt("page")));
        } else {
            onError(json.getInt("code"), json.getString("msg"));
        }
    }

    @Override
    public void onError(int code, String msg) {
        listener.loadFailure(code, msg);
    }
}
