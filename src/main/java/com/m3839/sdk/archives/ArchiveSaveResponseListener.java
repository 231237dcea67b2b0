package com.m3839.sdk.archives;

import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.HandlerUtils;
import com.m3839.sdk.common.util.ThreadPoolUtil;

import java.io.File;
import java.util.Map;

/**
 * Reads the v2/save answer. On success it sends the archive's local copy to the answer's
 * file_url, and only then tells the lock listener, on the main thread.
 */
public class ArchiveSaveResponseListener extends ArchiveReadResponseListener {

    public final ArchivesV2ApiHelper requester;

    public final int archivesId;

    public final String archivesTitle;

    public ArchiveSaveResponseListener(ArchivesV2ApiHelper requester, int archivesId, String archivesTitle,
                                       OnRequestListener lockListener) {
        super(requester, lockListener);
        this.requester = requester;
        this.archivesId = archivesId;
        this.archivesTitle = archivesTitle;
    }

    @Override
    public void onArchive(final ArchiveInfo info) {
        info.id = archivesId;
        info.title = archivesTitle;
        final Map<String, String> headers = ArchivesApiHelper.getCommonHeaders();
        // ThreadPoolUtil runs one task at a time, in order: the save's own task, which writes the
        // local copy, has ended before this one reads it.
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                File copy = new File(ArchivePaths.getArchiveDir(archivesId)
                        + ArchivePaths.buildArchiveFileName(archivesId, info.md5));
                byte[] content = FileCacheIO.getInstance().read(copy);
                if (content == null) {
                    HandlerUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            onError(20002, "The archive content is empty");
                        }
                    });
                    return;
                }
                requester.httpClient.requestPut(info.fileUrl, content, headers, new SimpleHttpRequestListener() {
                    @Override
                    public void onResult(String result) {
                        lockListener.loadSuccess(info);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        lockListener.loadFailure(code, msg);
                    }
                });
            }
        });
    }
}
