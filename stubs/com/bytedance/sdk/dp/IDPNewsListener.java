/*
 * Stand-in for the content feed SDK's public news listener (com.bytedance.sdk.dp.IDPNewsListener,
 * not served): the host app hears the news feed's requests and may give a stick view or filter
 * items; each method does nothing unless overridden.
 */
package com.bytedance.sdk.dp;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

public abstract class IDPNewsListener {
    public void onDPRequestStart(Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDPRefreshStart() {
    }

    public void onDPRefreshFinish() {
    }

    public View onDPStickView(Activity activity, RecyclerView recyclerView) {
        return null;
    }

    /** The group ids (Long) of the offered items that the host wants left out. */
    public List<Long> onDPNewsFilter(List<Map<String, Object>> items) {
        return null;
    }

    public void onDPNewsOtherE(Map<String, Object> map) {
    }

    public void onDPNewsScrollTop(Map<String, Object> map) {
    }
}
