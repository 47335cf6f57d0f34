/*
 * Stand-in for the content feed SDK's tab visibility check (com.bytedance.sdk.dp.proguard.news.VisibilityChecker,
 * not served): whether the news tab is the one on screen.
 */
package com.bytedance.sdk.dp.proguard.news;

interface VisibilityChecker {
    boolean isVisible();
}
