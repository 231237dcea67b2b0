package com.m3839.sdk.common;

import android.content.Context;
import android.provider.Settings;

import com.m3839.sdk.common.env.ApiConfig;

/**
 * Holds what the game gives when it starts the SDK: its context, its game id and the hosts.
 */
public class CommonMananger {

    public static final CommonMananger instance = new CommonMananger();

    public Context context;

    public String gameId;

    public static CommonMananger getInstance() {
        return instance;
    }

    /**
     * 初始化 SDK，游戏在调用其他接口之前调用一次。
     *
     * @param context   the game's context; its application context is kept
     * @param gameId    the game's id
     * @param apiConfig the hosts the SDK sends its requests to
     */
    public void init(Context context, String gameId, ApiConfig apiConfig) {
        this.context = context.getApplicationContext();
        this.gameId = gameId;
        GlobalManager.getInstance().apiConfig = apiConfig;
    }

    public Context getContext() {
        return context;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * This device's id, as the device gives it.
     */
    public String getDevice() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
