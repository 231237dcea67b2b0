package com.m3839.sdk.archives;

import com.m3839.sdk.common.interfaces.OnRequestListener;

/**
 * Forwards list results unchanged. Unlike WriteLockListener it holds no lock, and lockManager is
 * not kept.
 */
public class ListLoadListener implements OnRequestListener {
    public final OnRequestListener callback;

    public ListLoadListener(ArchiveLockManager lockManager, OnRequestListener callback) {
        this.callback = callback;
    }

    @Override
    public void loadSuccess(Object data) {
        if (callback != null) {
            callback.loadSuccess(data);
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        if (callback != null) {
            callback.loadFailure(code, msg);
        }
    }
}
