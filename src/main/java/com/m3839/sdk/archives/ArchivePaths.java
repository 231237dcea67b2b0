/*
 * Builds local cache locations for archive files and reads the current user ID. getArchiveDir
 * returns the cache directory plus "/file/<archivesId>/", creating missing directories.
 * buildArchiveFileName joins the game ID, archive ID and MD5 with dashes. The read and save
 * operations concatenate the two to locate cached content.
 */
package com.m3839.sdk.archives;

import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.util.SharedDataUtil;

import java.io.File;

/**
 * 用于管理和获取归档文件存储路径的工具类。
 */
public class ArchivePaths {
    /**
     * 从用户状态中获取当前登录用户标识。
     */
    public static String getCurrentUserId() {
        String user = SharedDataUtil.getUserState();
        if (!TextUtils.isEmpty(user)) {
            // The user state is split on '|' and its first field returned, so "123|abc" gives
            // "123". An empty state yields null.
            String[] fields = user.split("\\|");
            if (fields != null && fields.length > 0) {
                return fields[0];
            }
        }
        return null;
    }

    /**
     * 构造磁盘缓存文件名称。
     *
     * @param archivesId 存档ID
     * @param md5        文件内容 MD5 值
     */
    public static String buildArchiveFileName(int archivesId, String md5) {
        String gameId = CommonMananger.getInstance().getGameId();
        // For example, game "g1", archive 5 and md5 "ab" give "g1-5-ab".
        return gameId + "-" + archivesId + "-" + md5;
    }

    /**
     * 获取归档缓存目录。
     * <p>
     * 如果目录不存在，则自动创建后再返回路径。
     */
    public static String getArchiveDir(int archivesId) {
        String filesDir = CommonMananger.getInstance().getContext().getCacheDir().getAbsolutePath() +
                "/file/";
        File filesDirFile = new File(filesDir);
        if (!filesDirFile.exists()) {
            filesDirFile.mkdirs();
        }
        String archiveDir = filesDir + archivesId + "/";
        File archiveDirFile = new File(archiveDir);
        if (!archiveDirFile.exists()) {
            archiveDirFile.mkdirs();
        }
        return archiveDir;
    }
}
