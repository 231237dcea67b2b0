/*
 * Holds archive endpoint URLs, built once at class initialization. Each appends the save, read or
 * list path to the archive host from the global API config.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.common.GlobalManager;

/**
 * 归档接口。
 */
public class ArchiveUrls implements ArchiveUrlContract {

    public static final String currentHost = GlobalManager.getInstance().getApiConfig().apiSDKArchiveHost().currentHost;

    public static final String saveUrl = currentHost + "/hykb/archive/save";

    public static final String readUrl = currentHost + "/hykb/archive/read";

    public static final String listUrl = currentHost + "/hykb/archive/list";
}
