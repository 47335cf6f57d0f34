/*
 * Stand-in for the content feed SDK's draw-feed page base (com.bytedance.sdk.dp.proguard.draw.DrawHolder,
 * not served). Pages override either set of hooks: onInitView/onBind/release hand on to
 * onViewCreated/onBindItem/onRelease. Selecting a page shows it; unselecting stops it, and a page
 * that is leaving the list (detached) is released as well.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.host.core.view.BaseHolderAdapter;

import unnamed.DrawHolderHost;

public abstract class DrawHolder<T> extends BaseHolderAdapter.ViewHolder {
    private boolean detached;

    protected void onInitView(T item, int position, @NonNull View itemView) {
        onViewCreated(item, position, itemView);
    }

    protected void onViewCreated(T item, int position, @NonNull View view) {
    }

    protected void onBind(boolean first, T item, int position, @NonNull View itemView) {
        onBindItem(first, item, position, itemView);
    }

    protected void onBindItem(boolean first, T item, int position, @NonNull View view) {
    }

    protected void release() {
        onRelease();
    }

    protected void onRelease() {
    }

    public void onShow() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void showAdWithActivity(Activity activity, DrawHolderHost.ShowCallback callback) {
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    public void setDetached(boolean detached) {
        this.detached = detached;
    }

    public void onSelected() {
        onShow();
    }

    public void onUnselected() {
        onStop();
        if (detached) {
            release();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindData(Object data, int position, boolean first) {
        if (first) {
            onInitView((T) data, position, itemView);
        }
        onBind(first, (T) data, position, itemView);
    }

    @Override
    protected void onRecycled() {
        release();
    }
}
