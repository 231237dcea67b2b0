/*
 * Sends a redeem code to the forceSdk checkCode endpoint as a GET carrying game id, code, type and
 * device, and turns the JSON reply into a CheckCodeResult for the caller's listener. Success needs
 * status 100 and a data object; any other reply goes through onError to loadFailure.
 */
package com.m3839.sdk.auxs;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.http.base.IHttpManager;
import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 提交校验码
 */
public class CheckCodeRequest implements ICheckCodeModel {

    /**
     * Resolved once when the class loads, so a later host change in GlobalManager does not change
     * this URL.
     */
    public static final String sdkHost = GlobalManager.getInstance().getApiConfig().apiSDK3839Host().currentHost;

    /**
     * 请求地址
     */
    public static final String checkCodeUrl = sdkHost + "game/forceSdk/checkCode";

    /**
     * 检查验证码
     * @param code 验证码
     * @param type 类型
     * @param callback 请求回调
     */
    public void requestCheckCode(String code, final int type, final OnRequestListener<CheckCodeResult> callback) {
        IHttpManager httpManager = GlobalManager.getInstance().getHttpManager();
        String url = checkCodeUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", CommonMananger.getInstance().getGameId());
        params.put("code", code);
        params.put("type", type);
        params.put("device", CommonMananger.getInstance().getDevice());

        httpManager.requestGet(url, params, RequestOptions.create(), new SimpleHttpRequestListener() {

            @Override
            public void onResult(String result) {
                try {
                    // 解析 json
                    JSONObject object = new JSONObject(result);
                    // This local code shadows the submitted code parameter, so on success the
                    // result carries the server status 100, not the user's input.
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    JSONObject data = object.optJSONObject("data");
                    if (code == 100 && data != null) {
                        String giftbagName = data.optString("giftbag_name");
                        CheckCodeResult bean =
                                new CheckCodeResult(giftbagName, type, code, msg);
                        if (callback != null) {
                            callback.loadSuccess(bean);
                        }
                    } else {
                        // A non-100 status, or 100 without data, reuses onError, so both reach
                        // loadFailure with the server's code and msg.
                        onError(code, msg);
                    }
                } catch (Throwable e) {
                    // JSON errors, such as a missing code or msg key, are rethrown unchecked and
                    // never reach the callback.
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.loadFailure(code, msg);
                }
            }

            // 不包装地重新抛出受检异常
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased, so the original throwable propagates unchanged without
                // being wrapped.
                throw (T) thrown;
            }
        });
    }

}
