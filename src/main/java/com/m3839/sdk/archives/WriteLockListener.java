package com.m3839.sdk.archives;

import com.m3839.sdk.archives.v2.HykbV2GameArchives;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.LogUtils;

import java.util.concurrent.locks.Lock;

/**
 * Passes the result to the callback, then releases writeLock. The request must end in exactly one
 * of the two methods, or the lock stays held. lockManager is not kept.
 */
public class WriteLockListener implements OnRequestListener {
    public final OnRequestListener callback;
    public final Lock writeLock;
    public final HykbV2GameArchives archives;

    public WriteLockListener(ArchiveLockManager lockManager, OnRequestListener callback,
                             Lock writeLock, HykbV2GameArchives archives) {
        this.callback = callback;
        this.writeLock = writeLock;
        this.archives = archives;
    }

    @Override
    public void loadSuccess(Object data) {
        if (callback != null) {
            callback.loadSuccess(data);
        }
        // Unlocked after the callback, so the callback still runs under the lock.
        writeLock.unlock();
        LogUtils.i(ArchiveLockManager.TAG, "release writeLock for archive: " + archives.getArchivesId());
    }

    @Override
    public void loadFailure(int code, String msg) {
        if (callback != null) {
            callback.loadFailure(code, msg);
        }
        writeLock.unlock();
        LogUtils.i(ArchiveLockManager.TAG, "release writeLock for archive: " + archives.getArchivesId());
    }
}
