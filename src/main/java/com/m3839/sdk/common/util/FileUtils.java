/*
 * Reads and writes whole files as byte arrays. Failures are logged and reported as null or false
 * instead of being thrown.
 */
package com.m3839.sdk.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * @return the file's bytes, or null when it can't be read
     */
    public static byte[] getBytesByFile(String path) {
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so it is
            // caught here as well. readBytes closes the stream.
            return readBytes(new FileInputStream(path));
        } catch (IOException e) {
            LogUtils.i("FileUtils", "read " + path + ": " + e);
            return null;
        }
    }

    public static boolean copyfile(File from, File to) {
        byte[] bytes = getBytesByFile(from.getAbsolutePath());
        // The whole source is held in memory. The result is false if the read or the write fails,
        // and a failed write may leave a partial target.
        return bytes != null && write(bytes, to);
    }

    public static boolean write(byte[] bytes, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
            } finally {
                // Closed in finally, so the handle is freed even when write throws.
                out.close();
            }
            return true;
        } catch (IOException e) {
            LogUtils.i("FileUtils", "write " + file + ": " + e);
            return false;
        }
    }

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KiB chunks into a growing buffer, so the whole stream must fit in memory.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
