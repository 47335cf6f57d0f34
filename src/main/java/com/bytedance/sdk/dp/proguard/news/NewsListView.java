package com.bytedance.sdk.dp.proguard.news;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.IView;

import java.util.List;

/**
 * showNews receives null on request failure; list entries are DrawItem or AdItem.
 */
public interface NewsListView extends IView {

    /**
     * 展示数据, 刷新或者加载更多
     * @param refresh 是否为刷新动作
     * @param newsList 数据
     */
    void showNews(boolean refresh, List newsList);

    @Override
    Context getContext();
}
