/*
 * Reads an archive's content, preferring the local cache over a download. readArchive applies the
 * 3-second throttle and tries the archive's read lock without waiting. If the lock is acquired, it
 * requests v2/read, whose parsed result reaches ReadOperationListener through WriteLockListener.
 * loadSuccess stores the returned MD5, and loadFromLocalCache looks for a cached file named after
 * it. On a miss, the file URL is downloaded into the archive's cache directory and
 * ArchiveFileLoadListener delivers the content.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.v2.HykbV2GameArchives;
import com.m3839.sdk.archives.v2.listener.HykbV2ArchivesListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.HandlerUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;

public class ArchiveReadOperation extends ArchiveOperation {
    // 当前读取成功后记录的 md5 值，用于构造本地 cache 文件名
    public String md5;

    public ArchiveReadOperation(HykbV2GameArchives archives) {
        super(archives);
    }

    /**
     * 依次尝试本地 cache、下载接口获取存档内容，然后回调。
     */
    public void readArchive() {
        // 频率限制
        if (isRequestTooFrequent(archives.getArchivesId(), archives.getReadListener()))
            return;

        // 0. 初次请求，读锁，从索引接口获取存档内容的 md5（和文件存储位置）
        ArchiveLockManager manager = ArchiveLockManager.getInstance();
        OnRequestListener operationListener = new ReadOperationListener();
        Lock lock = manager.getLock(archives.getArchivesId()).readLock();
        // tryLock does not wait. If the lock is unavailable, for instance while a save holds the
        // write lock, the read is skipped with only a log entry and the read listener is not
        // called.
        if (lock.tryLock()) {
            LogUtils.i(ArchiveLockManager.TAG, "obtained writeLock for archive: " + archives.getArchivesId());
            ArchivesV2ApiHelper requester = new ArchivesV2ApiHelper();
            int archivesId = archives.getArchivesId();
            // The held read lock is handed to WriteLockListener, and this method never unlocks it.
            WriteLockListener lockListener = new WriteLockListener(manager, operationListener, lock, archives);
            HashMap<String, Object> params = new HashMap<>();
            params.put("index", archivesId);
            // The archive ID travels as the "index" query parameter.
            requester.httpClient.requestGet("v2/read", params, ArchivesApiHelper.getCommonHeaders(),
                    new ArchiveReadResponseListener(requester, lockListener));
        } else {
            LogUtils.i(ArchiveLockManager.TAG, "failed to lock writeLocker, skip save content to file:" + archives.getArchivesId());
        }
    }

    /**
     * 存档信息请求的回调：优先读取本地 cache，否则下载存档文件。
     */
    public class ReadOperationListener implements OnRequestListener {
        /**
         * ArchiveFileLoadListener uses this reference to reach the operation's archives object.
         */
        final ArchiveReadOperation operation = ArchiveReadOperation.this;

        @Override
        public void loadFailure(int code, String errorMsg) {
            // 请求失败
            HykbV2ArchivesListener listener = archives.getReadListener();
            if (listener != null) {
                listener.onFailed(code, errorMsg);
            }
        }

        @Override
        public void loadSuccess(Object result) {
            ArchiveInfo info = (ArchiveInfo) result;
            // 1. 根据返回的 md5 获取本地的文件，如果本地已经存在，则通过回调返回给客户
            md5 = info.md5;
            // A true return means a cache file existed and was handled, even when reading it
            // failed, so no download starts.
            if (loadFromLocalCache(ArchiveReadOperation.this, info)) {
                return;
            }
            // 2. 本地没有，则从服务器拉取内容并回调
            String fileUrl = info.fileUrl;
            String downloadDir = ArchivePaths.getArchiveDir(archives.getArchivesId());
            String fileName = ArchivePaths.buildArchiveFileName(archives.getArchivesId(), md5);
            ArchiveFileLoadListener fileLoadListener = new ArchiveFileLoadListener(this, info);
            ArchivesV2ApiHelper requester = new ArchivesV2ApiHelper();
            requester.downloader.setFileUrl(fileUrl);
            requester.downloader.setDownloadDir(downloadDir);
            requester.downloader.setFileName(fileName);
            // The read timeout is 60000 ms, i.e. one minute.
            requester.downloader.setReadTimeout(60000);
            requester.downloader.setListener(new ArchiveDownloadListener(requester, fileLoadListener));
            requester.downloader.start();
        }
    }

    /**
     * Returns false only when no file named after op.md5 exists in the archive's directory.
     * Otherwise it sets bytes, content, title and update time on the archives object. It then
     * posts success, or failure with code 20005 when FileCacheIO returned null, to the main
     * thread, but only if a read listener is set.
     */
    public static boolean loadFromLocalCache(ArchiveReadOperation op, ArchiveInfo info) {
        String dir = ArchivePaths.getArchiveDir(op.archives.getArchivesId());
        String fileName = ArchivePaths.buildArchiveFileName(op.archives.getArchivesId(), op.md5);
        File cacheFile = new File(dir + fileName);
        String absoluteFilePath = cacheFile.exists() ? cacheFile.getAbsolutePath() : "";
        if (!StringUtils.isEmpty(absoluteFilePath)) {
            byte[] bytes = FileCacheIO.getInstance().read(new File(absoluteFilePath));
            // A zero-length file gives an empty string for the content.
            String content = (bytes != null && bytes.length >= 1) ?
                    StringUtils.stringFromBytes(bytes) : "";
            // 设置内容回调
            op.archives.setArchivesContentBytes(bytes);
            op.archives.setArchivesContent(content);
            op.archives.setArchivesTitle(info.title);
            op.archives.setUpdateTime(info.updateTime);
            HykbV2ArchivesListener listener = op.archives.getReadListener();
            if (listener != null) {
                if (bytes != null) {
                    // 读取成功
                    HandlerUtils.runOnMainThread(new ReadSuccessRunnable(op, listener));
                } else {
                    // 读取失败
                    HandlerUtils.runOnMainThread(new ReadFailureRunnable(op, listener));
                }
            }
            return true;
        }
        return false;
    }
}
