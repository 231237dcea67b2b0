package com.m3839.sdk.common.http.listener;

import org.json.JSONException;

/**
 * An HTTP answer: a 2xx body goes to onResult, anything else to onError. An exception thrown by
 * onResult is not turned into onError.
 */
public abstract class SimpleHttpRequestListener {

    public abstract void onResult(String result) throws JSONException;

    /**
     * @param code the HTTP status, or -1 when no answer came
     */
    public abstract void onError(int code, String msg);
}
