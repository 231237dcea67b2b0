/*
 * Saves an archive by uploading its title and content MD5 and keeping a local cache copy named
 * after that MD5. Content comes from the first non-empty source among the text string, the byte
 * array and a readable non-empty file path, in that order. saveArchive throttles and rejects empty
 * content with code 20002. It then cleans and writes the cache on a pool thread and tries the
 * archive's write lock without waiting. If the lock is held, it posts v2/save, whose result
 * reaches the save listener through WriteLockListener.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.v2.HykbV2GameArchives;
import com.m3839.sdk.archives.v2.listener.HykbV2ArchivesListener;
import com.m3839.sdk.common.EncryptHelper;
import com.m3839.sdk.common.encrypt.Md5Utils;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.FileUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.common.util.ThreadPoolUtil;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;

public class ArchiveSaveOperation extends ArchiveOperation {

    public ArchiveSaveOperation(HykbV2GameArchives archives) {
        super(archives);
    }

    public void saveArchive() {
        // 频率限制
        if (isRequestTooFrequent(archives.getArchivesId(), archives.getSaveListener()))
            return;

        // 0. 校验存档内容
        String md5 = computeContentMd5();
        // An empty MD5 means none of the three content sources held anything.
        if (StringUtils.isEmpty(md5)) {
            HykbV2ArchivesListener listener = archives.getSaveListener();
            if (listener != null) {
                listener.onFailed(20002, "The archive content is empty");
            }
            return;
        }

        // 1. 清理与 md5 不匹配的文件
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // 清除与当前存档无关的文件
                String dir = ArchivePaths.getArchiveDir(archives.getArchivesId());
                File file = new File(dir);
                File[] localFiles = file.listFiles();
                String currentFilePrefix = ArchivePaths.buildArchiveFileName(archives.getArchivesId(), md5);
                // Files whose names do not start with the current name are deleted, leaving only
                // the cache for this MD5. With current name "g1-5-ab", a file "g1-5-cd" is
                // removed.
                for (File localFile : localFiles) {
                    String name = localFile.getName();
                    if (!name.startsWith(currentFilePrefix)) {
                        localFile.delete();
                    }
                }
                // 进行物理文件校验，
                String fileMd5 = computeContentMd5();
                // 如果此时内容为空
                if (StringUtils.isEmpty(fileMd5)) {
                    return;
                }
                // 如果存档内容不为空，转为文件写入 cache 中
                if (!StringUtils.isEmpty(archives.getArchivesContent())) {
                    writeContentFile(fileMd5, archives.getArchivesContent().getBytes());
                    return;
                }
                if (archives.getArchivesContentBytes() != null &&
                        archives.getArchivesContentBytes().length > 0) {
                    writeContentFile(fileMd5, archives.getArchivesContentBytes());
                    return;
                }
                if (!StringUtils.isEmpty(archives.getArchiveFilePath())) {
                    File archiveFile = new File(archives.getArchiveFilePath());
                    if (archiveFile.exists() &&
                            archiveFile.canRead() && archiveFile.length() > 0) {
                        String fileName = ArchivePaths.buildArchiveFileName(archives.getArchivesId(), fileMd5);
                        // 拷贝
                        File targetFile = new File(dir + fileName);
                        // An existing target is kept, since its name already encodes the content's
                        // MD5.
                        if (!targetFile.exists()) {
                            FileUtils.copyfile(archiveFile, targetFile);
                        }
                    }
                }
            }
        });

        // 2. 尝试获取写锁，再提交保存请求
        LogUtils.i("ArchiveSaveOperation", "md5 = " + md5);
        ArchiveLockManager manager = ArchiveLockManager.getInstance();
        OnRequestListener operationListener = new OnRequestListener() {
            @Override
            public void loadFailure(int code, String errorMsg) {
                HykbV2ArchivesListener listener = archives.getSaveListener();
                if (listener != null) {
                    listener.onFailed(code, errorMsg);
                }
            }

            @Override
            public void loadSuccess(Object result) {
                HykbV2ArchivesListener listener = archives.getSaveListener();
                if (listener != null) {
                    listener.onSuccess(archives);
                }
            }
        };
        // The write lock is exclusive and tryLock does not wait. While any read or another save
        // holds the lock, this save is skipped with only a log entry and no listener call.
        Lock lock = manager.getLock(archives.getArchivesId()).writeLock();
        if (lock.tryLock()) {
            LogUtils.i(ArchiveLockManager.TAG, "obtained writeLock for archive: " + archives.getArchivesId());
            ArchivesV2ApiHelper requester = new ArchivesV2ApiHelper();
            int archivesId = archives.getArchivesId();
            String archivesTitle = archives.getArchivesTitle();
            // The held lock is handed to WriteLockListener; this method does not release it.
            WriteLockListener lockListener = new WriteLockListener(manager, operationListener, lock, archives);
            HashMap<String, Object> params = new HashMap<>();
            params.put("index", archivesId);
            // The title is sent Base64-encoded, and the MD5 computed above is sent as md5file.
            params.put("title", EncryptHelper.b64Encode(archivesTitle));
            params.put("md5file", md5);
            requester.httpClient.requestPost("v2/save", params, ArchivesApiHelper.getCommonHeaders(),
                    new ArchiveSaveResponseListener(requester, archivesId, archivesTitle, lockListener));
        } else {
            LogUtils.i(ArchiveLockManager.TAG, "failed to lock writeLocker, skip save content to file:" + archives.getArchivesId());
        }
    }

    /**
     * 计算 MD5 值
     */
    public final String computeContentMd5() {
        // Returns "" when all three sources are empty, which saveArchive treats as empty content.
        if (!StringUtils.isEmpty(archives.getArchivesContent())) {
            return Md5Utils.md5(archives.getArchivesContent());
        }
        if (archives.getArchivesContentBytes() != null &&
                archives.getArchivesContentBytes().length > 0) {
            return Md5Utils.computeMD5(archives.getArchivesContentBytes());
        }
        if (!StringUtils.isEmpty(archives.getArchiveFilePath())) {
            File archiveFile = new File(archives.getArchiveFilePath());
            if (archiveFile.exists() &&
                    archiveFile.canRead() && archiveFile.length() > 0) {
                return Md5Utils.getFileMD5(archiveFile);
            }
        }
        return "";
    }

    public final boolean writeContentFile(String md5, byte[] content) {
        // Returns false for an empty MD5 or null content. Otherwise it returns true when the file
        // already exists or once the bytes are passed to FileCacheIO.
        if (StringUtils.isEmpty(md5) || content == null) {
            return false;
        }
        String dir = ArchivePaths.getArchiveDir(archives.getArchivesId());
        String fileName = ArchivePaths.buildArchiveFileName(archives.getArchivesId(), md5);
        File file = new File(dir + fileName);
        if (file.exists()) {
            return true;
        }
        FileCacheIO.getInstance().write(content, file);
        return true;
    }
}
