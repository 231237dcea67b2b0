/*
 * Holds the popup config endpoint, built at class load from the SDK host and the config path.
 */
package com.m3839.sdk.auxs;

import com.m3839.sdk.common.GlobalManager;

/**
 * 获取弹窗配置
 */
public class ConfigUrls implements IConfigModel {

    public static final String sdkHost = GlobalManager.getInstance().getApiConfig().apiSDK3839Host().currentHost;

    /**
     * 请求地址
     */
    public static final String configUrl = sdkHost + "game/forceSdk/config";
}
