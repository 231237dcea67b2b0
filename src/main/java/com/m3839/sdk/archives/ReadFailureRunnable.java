/*
 * Posted to the main thread when a cached archive read returns no bytes, and reports code 20005 to
 * the read listener. The caller posts it only when the listener is non-null.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.v2.listener.HykbV2ArchivesListener;

public class ReadFailureRunnable implements Runnable {
    public final HykbV2ArchivesListener listener;

    public ReadFailureRunnable(ArchiveReadOperation operation, HykbV2ArchivesListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onFailed(20005, "read archive failed");
    }

}
