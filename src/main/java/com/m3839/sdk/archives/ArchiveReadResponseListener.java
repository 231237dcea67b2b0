package com.m3839.sdk.archives;

import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a v2 answer about one archive, {code, msg, data}: code 1000 hands its ArchiveInfo on,
 * any other code fails with the server's code and message.
 */
public class ArchiveReadResponseListener extends SimpleHttpRequestListener {

    public final OnRequestListener lockListener;

    public ArchiveReadResponseListener(ArchivesV2ApiHelper requester, OnRequestListener lockListener) {
        this.lockListener = lockListener;
    }

    @Override
    public void onResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        int code = json.getInt("code");
        if (code == 1000) {
            onArchive(ArchiveInfo.parse(json.getJSONObject("data")));
        } else {
            onError(code, json.getString("msg"));
        }
    }

    public void onArchive(ArchiveInfo info) {
        lockListener.loadSuccess(info);
    }

    @Override
    public void onError(int code, String msg) {
        lockListener.loadFailure(code, msg);
    }
}
