/*
 * Checks that the MD5 forms agree, that the AES and RSA helpers in EncryptHelper round-trip, and
 * that the HTTP manager routes an error status to onError.
 */
package com.m3839.sdk.common;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.m3839.sdk.SdkTest;
import com.m3839.sdk.common.encrypt.Md5Utils;
import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;

public class CommonLayerTest extends SdkTest {

    @Test
    public void md5FormsAgreeOnTheSameBytes() throws Exception {
        File file = File.createTempFile("md5", ".txt");
        // The same UTF-8 bytes are written to disk, so the file digest can be compared with the
        // string and byte digests.
        Files.write(file.toPath(), "存档 abc".getBytes(StandardCharsets.UTF_8));
        String hex = Md5Utils.md5("存档 abc");
        // Agreement on non-ASCII text shows that Md5Utils.md5 hashes the string's UTF-8 bytes.
        assertEquals(hex, Md5Utils.computeMD5("存档 abc".getBytes(StandardCharsets.UTF_8)));
        assertEquals(hex, Md5Utils.getFileMD5(file));
        assertEquals(hex, EncryptHelper.md5("存档 abc"));
        // The standard MD5 of "a" pins the output format to 32 lowercase hex digits.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Md5Utils.md5("a"));
    }

    @Test
    public void aesRoundTripWithTheFixedIv() {
        String sealed = EncryptHelper.aesEncode("k0N9q8K5u3R4l2O2", "AES_KEY_16_CHARS", "{\"index\":1}");
        // Decoding with the same two 16-character arguments gives back the exact JSON text.
        assertEquals("{\"index\":1}", EncryptHelper.aesDecode("k0N9q8K5u3R4l2O2", "AES_KEY_16_CHARS", sealed));
    }

    @Test
    public void rsaSealsForThePrivateKeyAndOpensWhatItSealed() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // Base64 with line breaks, as the embedded key is written.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // Opening with RSA/ECB/PKCS1Padding and the private key shows that rsaEncode takes the
        // Base64 public key and returns Base64 ciphertext in that padding.
        byte[] opened = cipher.doFinal(Base64.decode(EncryptHelper.rsaEncode("key16charsABCDEF", publicKey), Base64.DEFAULT));
        assertEquals("key16charsABCDEF", new String(opened, StandardCharsets.UTF_8));

        // In the reverse direction, text sealed with the private key and Base64 without line
        // breaks is opened by rsaDecode using only the public key.
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        String sealed = Base64.encodeToString(cipher.doFinal("aes key".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        assertEquals("aes key", EncryptHelper.rsaDecode(sealed, publicKey));
    }

    @Test
    public void httpManagerHandsANon2xxAnswerToOnError() {
        // A path with no handler, so the 404 reply must reach onError and never onResult.
        GlobalManager.getInstance().getHttpManager().requestGet(HOST + "/no/such/path", null, null,
                new SimpleHttpRequestListener() {
                    @Override
                    public void onResult(String result) {
                        answers.add("result " + result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        answers.add("error " + code);
                    }
                });
        assertEquals("error 404", answer(1));
    }
}
