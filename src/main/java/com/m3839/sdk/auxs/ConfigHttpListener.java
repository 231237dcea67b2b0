package com.m3839.sdk.auxs;

import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the config answer, {code, msg, data}: code 100 hands on the update in data (null when
 * data has none), any other code fails with the server's code and message.
 */
public class ConfigHttpListener extends SimpleHttpRequestListener {

    public final OnRequestListener<UpdateConfig> listener;

    public ConfigHttpListener(ConfigUrls model, OnRequestListener<UpdateConfig> listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        if (json.getInt("code") == 100) {
            JSONObject data = json.optJSONObject("data");
            listener.loadSuccess(data == null ? null : UpdateConfig.parse(data));
        } else {
            onError(json.getInt("code"), json.getString("msg"));
        }
    }

    @Override
    public void onError(int code, String msg) {
        listener.loadFailure(code, msg);
    }
}
