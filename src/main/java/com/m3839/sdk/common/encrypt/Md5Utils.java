package com.m3839.sdk.common.encrypt;

import com.m3839.sdk.common.util.FileUtils;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as 32 lowercase hex digits. The three forms give the same text for the same bytes.
 */
public class Md5Utils {

    public static String md5(String text) {
        return computeMD5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String computeMD5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return "" when the file can't be read
     */
    public static String getFileMD5(File file) {
        byte[] bytes = FileUtils.getBytesByFile(file.getAbsolutePath());
        return bytes == null ? "" : computeMD5(bytes);
    }
}
