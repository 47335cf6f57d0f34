/*
 * Stand-in for the ByteDance content SDK's debug switches (com.bytedance.sdk.dp.DPDebugTools), which
 * no registry serves: the SDK reads them by reflection; a debug build or a test sets them.
 */
package com.bytedance.sdk.dp;

public class DPDebugTools {
    public static boolean sDrawDebugInfo;
    public static boolean sApplogPrint;
    public static boolean sApiEncrypt = true;
    public static String sHost;
}
