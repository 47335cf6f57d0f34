/*
 * Stand-in for the content feed SDK's cipher under its obfuscated name
 * (com.bytedance.sdk.dp.utils.u684, not served): ڄ = the text encrypted with the key (AES).
 */
package com.bytedance.sdk.dp.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class u684 {
    public static byte[] ڄ(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
