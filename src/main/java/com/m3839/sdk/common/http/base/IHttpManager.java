package com.m3839.sdk.common.http.base;

import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;

import java.util.Map;

/**
 * Sends HTTP requests. The answer reaches the listener on the main thread.
 */
public interface IHttpManager {

    /**
     * @param params sent as the query string; may be null
     */
    void requestGet(String url, Map<String, Object> params, Map<String, String> headers,
                    SimpleHttpRequestListener listener);

    /**
     * @param params sent as a form body; may be null
     */
    void requestPost(String url, Map<String, Object> params, Map<String, String> headers,
                     SimpleHttpRequestListener listener);
}
