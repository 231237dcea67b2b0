/*
 * Posted to the main thread after a cache hit, passing the operation's archives object, already
 * holding content, title and update time, to the read listener's onSuccess.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.v2.listener.HykbV2ArchivesListener;

public class ReadSuccessRunnable implements Runnable {
    public final HykbV2ArchivesListener listener;
    public final ArchiveReadOperation operation;

    public ReadSuccessRunnable(ArchiveReadOperation operation, HykbV2ArchivesListener listener) {
        this.operation = operation;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSuccess(operation.archives);
    }
}
