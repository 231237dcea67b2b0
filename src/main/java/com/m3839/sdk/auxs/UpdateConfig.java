package com.m3839.sdk.auxs;

import org.json.JSONObject;

/**
 * The update that the config request offers; none when updateType is 0 or less.
 */
public class UpdateConfig {

    public int updateType;

    public String content;

    public String cancelText;

    public String confirmText;

    /**
     * Where the update is got, opened by the dialog's confirm.
     */
    public String updateUrl;

    public static UpdateConfig parse(JSONObject json) {
        UpdateConfig config = new UpdateConfig();
        config.updateType = json.optInt("update_type");
        config.content = json.optString("content");
        config.cancelText = json.optString("cancel_text");
        config.confirmText = json.optString("confirm_text");
        config.updateUrl = json.optString("update_url");
        return config;
    }
}
