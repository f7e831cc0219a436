/*
 * Encrypts text into Base64 AES ciphertext and back, keyed by the MD5 of a key string; the ComId
 * pair uses the chat key from JniUtils. Any failure, such as bad Base64, a wrong key, bad padding
 * or invalid UTF-8, returns "".
 */
package com.example.obs.applibrary.util;

import com.example.obs.applibrary.jni.JniUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 与服务器之间的加解密: AES(ECB/PKCS5, 密钥为key的MD5) + Base64.
 * 解不开的文本返回""
 */
public class Security {

    public static String encryptComId(String text) {
        return encrypt(text, JniUtils.getChatKey());
    }

    public static String decryptComId(String text) {
        return decrypt(text, JniUtils.getChatKey());
    }

    public static String encrypt(String text, String key) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String text, String key) {
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text.trim()));
            // A strict CharsetDecoder throws on invalid UTF-8 instead of substituting characters,
            // so such output also returns "".
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // MD5 always gives 16 bytes, so the cipher is AES-128 whatever the length of the key
        // string.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(md5, "AES"));
        return cipher;
    }
}
