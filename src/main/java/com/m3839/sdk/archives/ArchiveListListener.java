/*
 * Parses the response of an archive list request into a list of GameArchivesDataBean for an
 * OnRequestListener. Code 1000 is success. It follows the same decryption chain as the
 * single-archive listener: the RSA-decoded secret is the AES key for the content, which here holds
 * a JSON array. Other codes go through onError to loadFailure with the server's code and message.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.bean.GameArchivesDataBean;
import com.m3839.sdk.common.EncryptHelper;
import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 归档列表请求监听器。
 */
public class ArchiveListListener extends SimpleHttpRequestListener {

    public final OnRequestListener listener;

    public ArchiveListListener(ArchiveUrls archiveUrls, OnRequestListener listener) {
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
        if (code == 1000) {
            // 请求成功
            JSONObject data = json.optJSONObject("data");
            String secret = data.optString("secret");
            // Decoding the secret comes first, since its result is the key used to decrypt the
            // content below.
            String rsaDecodeSecret = EncryptHelper.rsaDecode(secret,
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1IGCnhyybcCpqXf2abj7\nMQ7Rckm+rhNI6fvQjVQWXQhN7phIlo3K8oAtpGHORmuZNThyCa///HbRY9peYlbF\nttWHxp9TXERJi9MGGcBqjHt/mjanRYMNwA/MCh7uT2vco7hQJkmX7iGDbsuGqzDQ\nJk0KVUtPIl8GP5BPiPEAfxrxLQWkM9c+pPvc2NSxZx0FkuEI2WrdoZz1gYEoFhVc\nKX/gZ/8067N+0XBoCscYWnN9lsIISFOcBdQ9gRXOIv21WKk5gQCY9J6s2K7Sb78u\nN6utCC13Ly6TjOuHbuEg/ioiiHB9xviQ8B25UdvHluZqBjideA3hjWtpClYh/zDM\nlwIDAQAB");
            String encryptContent = data.optString("content");
            String content = EncryptHelper.aesDecode(rsaDecodeSecret, "AES_KEY_16_CHARS", encryptContent);
            ArrayList<GameArchivesDataBean> dataBeans = new ArrayList<>();
            // The decrypted content must be a JSON array. Elements are parsed in order, so an
            // array of three objects yields three beans at indexes 0 to 2. An empty array gives an
            // empty list, which is still reported through loadSuccess.
            JSONArray array = new JSONArray(content);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                GameArchivesDataBean bean = GameArchivesDataBean.parse(array.optJSONObject(i));
                dataBeans.add(bean);
            }
            if (listener != null) {
                listener.loadSuccess(dataBeans);
            }
        } else {
            // 请求失败，code 不是 1000
            onError(code, msg);
        }
    }
}
