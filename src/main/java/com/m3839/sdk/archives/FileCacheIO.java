package com.m3839.sdk.archives;

import com.m3839.sdk.common.util.FileUtils;

import java.io.File;

/**
 * Reads and writes the local copies of archives.
 */
public class FileCacheIO {

    public static final FileCacheIO instance = new FileCacheIO();

    public static FileCacheIO getInstance() {
        return instance;
    }

    /**
     * @return the file's bytes, or null when it can't be read
     */
    public byte[] read(File file) {
        return FileUtils.getBytesByFile(file.getAbsolutePath());
    }

    public boolean write(byte[] bytes, File file) {
        return FileUtils.write(bytes, file);
    }
}
