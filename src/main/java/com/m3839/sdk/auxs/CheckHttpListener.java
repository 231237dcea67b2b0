package com.m3839.sdk.auxs;

import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the start check's answer, {code, msg, data}: code 100 lets the player start the game,
 * any other code refuses with the server's code and message.
 */
public class CheckHttpListener extends SimpleHttpRequestListener {

    public final OnRequestListener<Boolean> listener;

    public CheckHttpListener(CheckUrls model, OnRequestListener<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        if (json.getInt("code") == 100) {
            listener.loadSuccess(Boolean.TRUE);
        } else {
            onError(json.getInt("code"), json.getString("msg"));
        }
    }

    @Override
    public void onError(int code, String msg) {
        listener.loadFailure(code, msg);
    }
}
