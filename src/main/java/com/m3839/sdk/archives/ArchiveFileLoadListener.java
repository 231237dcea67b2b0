/*
 * Receives the result of an archive file download started by a read operation and fills the shared
 * archives object from it. On success the downloaded File is read fully into bytes. The title from
 * the ArchiveInfo, the bytes and their string form are set on the archives object of the parent
 * listener's operation, and the read listener gets onSuccess. On failure the read listener gets
 * onFailed with the download's code and message.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.v2.listener.HykbV2ArchivesListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.FileUtils;

import java.io.File;

public class ArchiveFileLoadListener implements OnRequestListener {

    public final ArchiveInfo info;
    public final ArchiveReadOperation.ReadOperationListener parentListener;

    public ArchiveFileLoadListener(ArchiveReadOperation.ReadOperationListener parentListener,
                                   ArchiveInfo info) {
        this.parentListener = parentListener;
        this.info = info;
    }

    @Override
    public void loadFailure(int code, String errorMsg) {
        HykbV2ArchivesListener listener = parentListener.operation.archives.getReadListener();
        if (listener != null) {
            listener.onFailed(code, errorMsg);
        }
    }

    @Override
    public void loadSuccess(Object result) {
        // 文件下载完成，读取文件内容
        File file = (File) result;
        byte[] bytes = FileUtils.getBytesByFile(file.getAbsolutePath());
        // 设置内容回调
        parentListener.operation.archives.setArchivesTitle(info.title);
        parentListener.operation.archives.setArchivesContentBytes(bytes);
        // new String(bytes) decodes with the platform default charset.
        parentListener.operation.archives.setArchivesContent(new String(bytes));
        HykbV2ArchivesListener listener = parentListener.operation.archives.getReadListener();
        if (listener != null) {
            // 操作成功
            listener.onSuccess(parentListener.operation.archives);
        }
    }
}
