/*
 * Stand-in for the content feed SDK's public native-data type (com.bytedance.sdk.dp.IDPNativeData,
 * not served): an entry the host gives for the news banner.
 */
package com.bytedance.sdk.dp;

public interface IDPNativeData {
}
