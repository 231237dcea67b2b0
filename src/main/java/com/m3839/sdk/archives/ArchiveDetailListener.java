/*
 * Parses the response of a single-archive request and passes the outcome to an OnRequestListener.
 * A response code of 1000 means success. The data object then holds a secret that is RSA-decoded
 * with the embedded public key, and the result serves as the AES key for the encrypted content.
 * That content's JSON becomes one GameArchivesDataBean handed to loadSuccess. Any other code goes
 * through onError, so loadFailure gets the server's own code and message.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.bean.GameArchivesDataBean;
import com.m3839.sdk.common.EncryptHelper;
import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个存档数据请求监听器。
 */
public class ArchiveDetailListener extends SimpleHttpRequestListener {

    public final OnRequestListener listener;

    /**
     * Only the callback is kept. It may be null, in which case results are dropped silently.
     */
    public ArchiveDetailListener(ArchiveUrls archiveUrls, OnRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String msg) {
        // 请求失败
        if (listener != null) {
            listener.loadFailure(code, msg);
        }
    }

    @Override
    public void onResult(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        int code = json.getInt("code");
        String msg = json.getString("msg");
        // For example, a response with code 2001 and msg "busy" ends in loadFailure(2001, "busy").
        if (code == 1000) {
            // 请求成功
            JSONObject data = json.optJSONObject("data");
            String secret = data.optString("secret");
            // The secret must be decoded first, because its plain form is the key for the content.
            String rsaDecodeSecret = EncryptHelper.rsaDecode(secret,
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1IGCnhyybcCpqXf2abj7\nMQ7Rckm+rhNI6fvQjVQWXQhN7phIlo3K8oAtpGHORmuZNThyCa///HbRY9peYlbF\nttWHxp9TXERJi9MGGcBqjHt/mjanRYMNwA/MCh7uT2vco7hQJkmX7iGDbsuGqzDQ\nJk0KVUtPIl8GP5BPiPEAfxrxLQWkM9c+pPvc2NSxZx0FkuEI2WrdoZz1gYEoFhVc\nKX/gZ/8067N+0XBoCscYWnN9lsIISFOcBdQ9gRXOIv21WKk5gQCY9J6s2K7Sb78u\nN6utCC13Ly6TjOuHbuEg/ioiiHB9xviQ8B25UdvHluZqBjideA3hjWtpClYh/zDM\nlwIDAQAB");
            String encryptContent = data.optString("content");
            String content = EncryptHelper.aesDecode(rsaDecodeSecret, "AES_KEY_16_CHARS", encryptContent);
            GameArchivesDataBean dataBean = GameArchivesDataBean.parse(new JSONObject(content));
            if (listener != null) {
                listener.loadSuccess(dataBean);
            }
        } else {
            // 请求失败，code 不是 1000
            onError(code, msg);
        }
    }
}
