package com.m3839.sdk.archives;

import com.m3839.sdk.common.interfaces.OnRequestListener;

import java.io.File;

/**
 * Hands the downloaded archive file, or the download's failure, to the file load listener.
 */
public class ArchiveDownloadListener implements OnRequestListener<File> {

    public final OnRequestListener fileLoadListener;

    public ArchiveDownloadListener(ArchivesV2ApiHelper requester, OnRequestListener fileLoadListener) {
        this.fileLoadListener = fileLoadListener;
    }

    @Override
    public void loadSuccess(File file) {
        fileLoadListener.loadSuccess(file);
    }

    @Override
    public void loadFailure(int code, String msg) {
        fileLoadListener.loadFailure(code, msg);
    }
}
