/*
 * Stand-in for the ByteDance content SDK's string helpers (com.bytedance.sdk.dp.utils), which no
 * registry serves: random keys for the SDK's string encryption.
 */
package com.bytedance.sdk.dp.utils;

import java.security.SecureRandom;

public class u12cc {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The length of a key: 16 characters (an AES-128 key). */
    public static int ڄ() {
        return 16;
    }

    /** A random key of {@code length} letters and digits. */
    public static String ܛ(int length) {
        StringBuilder key = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            key.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return key.toString();
    }
}
