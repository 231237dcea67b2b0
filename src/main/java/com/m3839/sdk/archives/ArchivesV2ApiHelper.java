package com.m3839.sdk.archives;

import com.m3839.sdk.common.http.HttpManager;

/**
 * The v2 archive requests: a client for the relative "v2/..." paths on the archive host, and the
 * downloader of archive files.
 */
public class ArchivesV2ApiHelper {

    public final HttpManager httpClient = new HttpManager(ArchiveUrls.currentHost + "/hykb/archive/");

    public final FileDownloader downloader = new FileDownloader();
}
