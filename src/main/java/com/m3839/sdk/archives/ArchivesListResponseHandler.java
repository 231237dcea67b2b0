/*
 * Turns the v2/list JSON answer into ArchiveInfo objects and passes them to the listener given at
 * construction.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the v2/list answer, {code, msg, data}: code 1000 hands on the list of archives, any
 * other code fails with the server's code and message.
 */
public class ArchivesListResponseHandler extends SimpleHttpRequestListener {

    public final OnRequestListener listLoadListener;

    public ArchivesListResponseHandler(ArchivesV2ApiHelper apiHelper, OnRequestListener listLoadListener) {
        this.listLoadListener = listLoadListener;
    }

    @Override
    public void onResult(String result) throws JSONException {
        // getInt and getString throw JSONException when "code" or "msg" is missing, and that
        // exception leaves onResult as its declared throw.
        JSONObject json = new JSONObject(result);
        int code = json.getInt("code");
        if (code != 1000) {
            onError(code, json.getString("msg"));
            // Returning here keeps a failed answer from reaching loadSuccess.
            return;
        }
        // getJSONArray throws when "data" is missing or not an array; an empty array still gives
        // an empty list to loadSuccess.
        JSONArray data = json.getJSONArray("data");
        List<ArchiveInfo> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            list.add(ArchiveInfo.parse(data.getJSONObject(i)));
        }
        // The listener is raw, so it receives a List<ArchiveInfo> in the server's order.
        listLoadListener.loadSuccess(list);
    }

    @Override
    public void onError(int code, String msg) {
        listLoadListener.loadFailure(code, msg);
    }
}
