/*
 * Holds one game save slot's title, id, text or byte content, file path and update time, plus one
 * listener each for query, read and save requests. queryAllArchive, readArchive and saveArchive
 * run the same guard order: a context from CommonMananger, then the hykb_archive.ini asset, then
 * network, then a non-empty current user id; save also checks the title before the user id. The
 * listener is stored only after the context and config checks pass, so those two exits give a
 * toast and no callback. When every check passes, the instance itself is handed to
 * ArchivesQueryHelper, ArchiveReadOperation or ArchiveSaveOperation.
 */
package com.m3839.sdk.archives.v2;

import android.content.Context;

import com.m3839.sdk.archives.ArchivePaths;
import com.m3839.sdk.archives.ArchiveReadOperation;
import com.m3839.sdk.archives.ArchiveSaveOperation;
import com.m3839.sdk.archives.ArchivesQueryHelper;
import com.m3839.sdk.archives.v2.listener.HykbV2AllArchivesListener;
import com.m3839.sdk.archives.v2.listener.HykbV2ArchivesListener;
import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.util.AssetsUtils;
import com.m3839.sdk.common.util.NetworkUtils;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.common.util.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class HykbV2GameArchives {

    public String archivesTitle;
    public int archivesId;
    public String archivesContent;
    public String archiveFilePath;
    public String updateTime;
    /**
     * Raw form of the content; getArchivesContentIs wraps it in a new stream on each call.
     */
    public byte[] archivesContentBytes;

    /**
     * These listeners are public and are overwritten by each request method, so a later call on
     * the same instance replaces the earlier listener.
     */
    public HykbV2ArchivesListener readListener;
    public HykbV2ArchivesListener saveListener;
    public HykbV2AllArchivesListener queryListener;

    public HykbV2GameArchives() {
    }

    public String getArchiveFilePath() {
        return archiveFilePath;
    }

    public void setArchiveFilePath(String archiveFilePath) {
        this.archiveFilePath = archiveFilePath;
    }

    public String getArchivesContent() {
        return archivesContent;
    }

    public void setArchivesContent(String archivesContent) {
        this.archivesContent = archivesContent;
    }

    public byte[] getArchivesContentBytes() {
        return archivesContentBytes;
    }

    public void setArchivesContentBytes(byte[] archivesContentBytes) {
        this.archivesContentBytes = archivesContentBytes;
    }

    /**
     * A new ByteArrayInputStream is built on every call, so each caller reads from position zero;
     * null comes back when no bytes were set.
     */
    public InputStream getArchivesContentIs() {
        if (archivesContentBytes != null) {
            return new ByteArrayInputStream(archivesContentBytes);
        }
        return null;
    }

    public int getArchivesId() {
        return archivesId;
    }

    public void setArchivesId(int archivesId) {
        this.archivesId = archivesId;
    }

    public String getArchivesTitle() {
        return archivesTitle;
    }

    public void setArchivesTitle(String archivesTitle) {
        this.archivesTitle = archivesTitle;
    }

    public HykbV2AllArchivesListener getQueryListener() {
        return queryListener;
    }

    public HykbV2ArchivesListener getReadListener() {
        return readListener;
    }

    public HykbV2ArchivesListener getSaveListener() {
        return saveListener;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Check if archive config exists.
     * @return true if config is missing, false otherwise
     */
    public static boolean isConfigMissing() {
        // True when the config asset is absent; all three request methods check this right after
        // the context check and stop with a toast.
        return !AssetsUtils.hasConfig(CommonMananger.getInstance().getContext(),
                "hykb_archive.ini");
    }

    /**
     * Notify failure via save listener.
     */
    public final void notifySaveFailed(int code, String message) {
        // A null listener makes save failures silent; saveArchive sends its network, title and
        // user failures through here.
        if (saveListener != null) {
            saveListener.onFailed(code, message);
        }
    }

    /**
     * Query all archives
     */
    public void queryAllArchive(HykbV2AllArchivesListener listener) {
        Context context = CommonMananger.getInstance().getContext();
        // A null context ends the call with only a toast; the listener has not been stored yet and
        // is never called.
        if (context == null) {
            ToastUtil.showToast("not find user info");
            return;
        }
        if (isConfigMissing()) {
            ToastUtil.showToast("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        // Set listener
        queryListener = listener;

        // Failure codes are 102 for no network and 20003 for an empty user id, checked in that
        // order, so being offline with no user reports 102.
        if (!NetworkUtils.isConnected(context)) {
            if (queryListener != null) {
                queryListener.onFailed(102, "网络异常");
            }
            return;
        }
        if (StringUtils.isEmpty(ArchivePaths.getCurrentUserId())) {
            if (queryListener != null) {
                queryListener.onFailed(20003, "Illegal user");
            }
            return;
        }

        // Execute query operation
        ArchivesQueryHelper queryHelper = new ArchivesQueryHelper(this);
        // queryAll runs only after all four checks pass.
        queryHelper.queryAll();
    }

    /**
     * Read archive
     */
    public void readArchive(HykbV2ArchivesListener listener) {
        Context context = CommonMananger.getInstance().getContext();
        if (context == null) {
            ToastUtil.showToast("not find user info");
            return;
        }
        if (isConfigMissing()) {
            ToastUtil.showToast("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        // Set listener
        readListener = listener;

        if (!NetworkUtils.isConnected(context)) {
            if (readListener != null) {
                readListener.onFailed(102, "网络异常");
            }
            return;
        }
        if (StringUtils.isEmpty(ArchivePaths.getCurrentUserId())) {
            if (readListener != null) {
                readListener.onFailed(20003, "Illegal user");
            }
            return;
        }

        // Execute read operation
        ArchiveReadOperation readOperation = new ArchiveReadOperation(this);
        // Reached only when the context, config, network and user checks all pass.
        readOperation.readArchive();
    }

    /**
     * Save archive
     */
    public void saveArchive(HykbV2ArchivesListener listener) {
        Context context = CommonMananger.getInstance().getContext();
        if (context == null) {
            ToastUtil.showToast("not find user info");
            return;
        }
        if (isConfigMissing()) {
            ToastUtil.showToast("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        // Set listener
        saveListener = listener;

        if (!NetworkUtils.isConnected(context)) {
            notifySaveFailed(102, "网络异常");
            return;
        }
        // The title is checked before the user id, so a save with neither reports 20001, not
        // 20003.
        if (StringUtils.isEmpty(getArchivesTitle())) {
            notifySaveFailed(20001, "Missing Archive title parameter.");
            return;
        }
        if (StringUtils.isEmpty(ArchivePaths.getCurrentUserId())) {
            notifySaveFailed(20003, "Illegal user");
            return;
        }

        // Execute save operation
        new ArchiveSaveOperation(this).saveArchive();
    }
}
