/*
 * Static string ciphers built on the JCA Cipher. Each public method turns text into UTF-8 bytes,
 * and rsa and aes share one shape. They build the key and init in the given mode, then either
 * Base64-encode the output when encrypting or Base64-decode the input first when decrypting.
 */
package com.m3839.sdk.common;

import android.util.Base64;

import com.m3839.sdk.common.encrypt.Md5Utils;
import com.m3839.sdk.common.util.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The archive protocol's ciphers: RSA (PKCS#1) with a Base64 public key, AES/CBC/PKCS5 with a
 * 16-character key and IV, Base64 text on the wire. A failure is logged and gives "".
 */
public class EncryptHelper {

    public static final String TAG = "EncryptHelper";

    /**
     * Seals data with the public key, so that only the matching private key opens it.
     */
    public static String rsaEncode(String data, String publicKey) {
        return rsa(Cipher.ENCRYPT_MODE, publicKey, data.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Opens data that the matching private key sealed.
     */
    public static String rsaDecode(String data, String publicKey) {
        // rsa Base64-decodes these bytes, so data must be the Base64 text of the ciphertext.
        return rsa(Cipher.DECRYPT_MODE, publicKey, data.getBytes(StandardCharsets.UTF_8));
    }

    public static String aesEncode(String key, String iv, String data) {
        return aes(Cipher.ENCRYPT_MODE, key, iv, data);
    }

    public static String aesDecode(String key, String iv, String data) {
        return aes(Cipher.DECRYPT_MODE, key, iv, data);
    }

    public static String b64Encode(String text) {
        // A null text gives "" instead of throwing; NO_WRAP keeps the output on one line.
        return text == null ? "" : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String b64Decode(String text) {
        // Unlike rsa and aes, this does not catch errors: malformed Base64 throws
        // IllegalArgumentException to the caller.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String md5(String text) {
        return Md5Utils.md5(text);
    }

    public static String rsa(int mode, String publicKey, byte[] data) {
        try {
            // publicKey is the Base64 of an X.509 SubjectPublicKeyInfo encoding.
            Key key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            // PKCS#1 padding limits plaintext to the key's byte length minus 11, e.g. 245 bytes
            // for a 2048-bit key. Longer input fails in doFinal and gives "".
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key);
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
            }
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.i(TAG, "rsa: " + e);
            return "";
        }
    }

    public static String aes(int mode, String key, String iv, String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key's UTF-8 bytes must number 16, 24 or 32 and the IV's 16, or init throws and
            // the result is "". For example, 16 ASCII characters give 16 bytes and AES-128.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            if (mode == Cipher.ENCRYPT_MODE) {
                // PKCS5 padding rounds up to the next 16-byte block. For example, 5 bytes become
                // 16 bytes and 24 Base64 characters, and 16 bytes become 32.
                return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            }
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.i(TAG, "aes: " + e);
            return "";
        }
    }
}
