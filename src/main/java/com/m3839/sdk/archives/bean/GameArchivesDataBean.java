/*
 * An immutable v1 archive. parse fills it through optInt and optString, so a missing key gives 0
 * or "" instead of throwing.
 */
package com.m3839.sdk.archives.bean;

import org.json.JSONObject;

/**
 * One v1 archive. The title travels Base64-encoded.
 */
public class GameArchivesDataBean {

    public final int archivesId;

    public final String archivesTitle;

    public final String archivesContent;

    public final String archivesExt;

    public GameArchivesDataBean(int archivesId, String archivesTitle, String archivesContent, String archivesExt) {
        this.archivesId = archivesId;
        this.archivesTitle = archivesTitle;
        this.archivesContent = archivesContent;
        this.archivesExt = archivesExt;
    }

    /**
     * Reads an archive under the save request's keys: index, title, data, ext.
     */
    public static GameArchivesDataBean parse(JSONObject json) {
        // The title is kept as sent and is not decoded here. For example,
        // {"index":2,"title":"dGl0bGU="} gives id 2, that title unchanged, and "" for content and
        // ext.
        return new GameArchivesDataBean(json.optInt("index"), json.optString("title"),
                json.optString("data"), json.optString("ext"));
    }

    public int getArchivesId() {
        return archivesId;
    }

    public String getArchivesTitle() {
        return archivesTitle;
    }

    public String getArchivesContent() {
        return archivesContent;
    }

    public String getArchivesExt() {
        return archivesExt;
    }
}
