/*
 * Set fileUrl, downloadDir, fileName, readTimeout and listener with the setters, then call start.
 * The task reads these fields only when it runs on HttpManager's executor, so a setter called
 * before the task runs changes that download.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.common.http.HttpManager;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.FileUtils;
import com.m3839.sdk.common.util.HandlerUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into a folder off the main thread. The listener hears on the main thread: the
 * File, or a failure with the HTTP status (-1 when no answer came) and a message.
 */
public class FileDownloader {

    public String fileUrl;

    public String downloadDir;

    public String fileName;

    /**
     * In milliseconds; the default 0 makes HttpURLConnection wait for data with no limit.
     */
    public int readTimeout;

    public OnRequestListener<File> listener;

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setListener(OnRequestListener<File> listener) {
        this.listener = listener;
    }

    public void start() {
        HttpManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                final File file = new File(downloadDir, fileName);
                // Starts at -1, so a failure before any answer reports -1.
                int code = -1;
                String msg;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
                    // The connect timeout is fixed at 15000 ms, 15 s.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(readTimeout);
                    // getResponseCode sends the request and throws IOException when no answer
                    // comes.
                    code = connection.getResponseCode();
                    msg = connection.getResponseMessage();
                    // Only a 200 answer's body is read and written. If the write fails, code
                    // becomes -1, so a 200 still ends in loadFailure. A non-200 answer keeps its
                    // status and message, and its body is not read.
                    if (code == HttpURLConnection.HTTP_OK
                            && !FileUtils.write(FileUtils.readBytes(connection.getInputStream()), file)) {
                        code = -1;
                        msg = "can't write " + file;
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    // A timeout, for example, ends as code -1 with the exception's text as the
                    // message.
                    code = -1;
                    msg = String.valueOf(e);
                }
                final int finalCode = code;
                final String finalMsg = msg;
                HandlerUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success is decided by the code alone, e.g. a 404 answer calls
                        // loadFailure(404, server's message).
                        if (finalCode == HttpURLConnection.HTTP_OK) {
                            listener.loadSuccess(file);
                        } else {
                            listener.loadFailure(finalCode, finalMsg);
                        }
                    }
                });
            }
        });
    }
}
