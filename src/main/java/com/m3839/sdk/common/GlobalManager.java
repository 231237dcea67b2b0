package com.m3839.sdk.common;

import com.m3839.sdk.common.env.ApiConfig;
import com.m3839.sdk.common.http.HttpManager;
import com.m3839.sdk.common.http.base.IHttpManager;

/**
 * Shared services: the hosts given at init and the HTTP manager.
 */
public class GlobalManager {

    public static final GlobalManager instance = new GlobalManager();

    public final IHttpManager httpManager = new HttpManager("");

    /**
     * Set by {@link CommonMananger#init}.
     */
    public ApiConfig apiConfig;

    public static GlobalManager getInstance() {
        return instance;
    }

    public ApiConfig getApiConfig() {
        return apiConfig;
    }

    public IHttpManager getHttpManager() {
        return httpManager;
    }
}
