/*
 * Holds the forced-check endpoint, built at class load from the SDK host and the check path.
 */
package com.m3839.sdk.auxs;

import com.m3839.sdk.common.GlobalManager;

/**
 * 启动校验
 */
public class CheckUrls implements ICheckModel {

    public static final String sdkHost = GlobalManager.getInstance().getApiConfig().apiSDK3839Host().currentHost;

    /**
     * 请求地址
     */
    public static final String checkUrl = sdkHost + "game/forceSdk/check";
}
