/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served: why a load
 * or a show failed.
 */
package com.bytedance.msdk.api;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
