/*
 * Stand-in for the content feed SDK's key maker under its obfuscated name
 * (com.bytedance.sdk.dp.utils.u12cc, not served): ڄ = 16 random bytes, ܛ = their hex text.
 */
package com.bytedance.sdk.dp.utils;

import java.security.SecureRandom;

public class u12cc {
    public static byte[] ڄ() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    public static String ܛ(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
