/*
 * Stand-in for the content feed SDK's presenter base
 * (com.bytedance.sdk.dp.host.core.base.BasePresenter, not served): holds the view while attached.
 */
package com.bytedance.sdk.dp.host.core.base;

public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void onDestroy() {
        view = null;
    }
}
