package com.m3839.sdk.archives;

import org.json.JSONObject;

/**
 * One archive as the v2 answers give it.
 */
public class ArchiveInfo {

    public int id;

    public String title;

    public String updateTime;

    /**
     * The MD5 of the archive's content, which names its local copy.
     */
    public String md5;

    /**
     * Where the archive's content is kept on the server.
     */
    public String fileUrl;

    public static ArchiveInfo parse(JSONObject json) {
        ArchiveInfo info = new ArchiveInfo();
        info.id = json.optInt("id");
        info.title = json.optString("title");
        info.updateTime = json.optString("update_time");
        info.md5 = json.optString("md5");
        info.fileUrl = json.optString("file_url");
        return info;
    }
}
