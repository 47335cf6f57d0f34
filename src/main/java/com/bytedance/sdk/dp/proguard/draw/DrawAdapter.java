/*
 * Adapter for a paged draw feed. It maps each item to a view type, builds the matching holder with
 * the settings stored at that moment, and keeps one current holder that it selects, unselects,
 * pauses and resumes as pages change. Every list passed to setData, appendData or insertData is
 * first filtered to drop items whose author matches userId. Removing an ad, live, card, space or
 * banner item records a PositionTag, so getTotalCount still counts removed items. Setters such as
 * setTabType, setDrawParams and setAdListeners affect only holders created after they are called.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.host.core.view.BaseHolderAdapter;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdListener;
import unnamed.AdMixChecker;
import unnamed.DrawItem;
import unnamed.DrawVideoData;
import unnamed.UserInfo2;

public class DrawAdapter extends BaseHolderAdapter {
    private int tabType = 0;
    private int pageType = 0;
    /**
     * Holder of the selected page. onPageSelected, replaceItems, onUserInvisible and resumeHolder
     * all read or replace it.
     */
    private DrawHolder currentHolder;
    private DrawItemCallback listener;
    private AdListener adListener;
    private AdListener feedListener;
    private AdListener liveListener;
    private AdListener closeListener;
    /**
     * -1 means no page is selected. replaceItems resets it, so selecting any position afterwards
     * counts as a change.
     */
    private int selectedPosition = -1;
    private String userId;
    private DPWidgetDrawParams drawParams;
    /**
     * One entry per removed item of a tracked kind. removeItem adds entries and getTotalCount
     * counts them.
     */
    private List<PositionTag> positionTags = new ArrayList<>();
    private int adPosition;
    private String enterFrom;
    private String category;
    private Map<String, Object> extras;

    public DrawAdapter(Context context, Map<String, Object> extras) {
        super(context);
        this.extras = extras;
    }

    public void setListener(DrawItemCallback callback) {
        this.listener = callback;
    }

    public void onUserInvisible() {
        if (currentHolder != null) {
            currentHolder.pause();
            LG.i("DrawAdapter2", "onUserInvisible holder pause");
        }
    }

    /**
     * Repeated calls for the same position do nothing. A new position with the same holder only
     * updates selectedPosition. Otherwise the old holder is marked not detached and unselected
     * before the new one is selected and, if asked, paused.
     */
    public void onPageSelected(int position, DrawHolder holder, boolean isNeedPause) {
        if (position != selectedPosition) {
            selectedPosition = position;
            if (currentHolder == holder) {
                return;
            }
            if (currentHolder != null) {
                currentHolder.setDetached(false);
                currentHolder.onUnselected();
                currentHolder = null;
            }
            currentHolder = holder;
            if (currentHolder != null) {
                currentHolder.onSelected();
                if (isNeedPause) {
                    currentHolder.pause();
                    LG.i("DrawAdapter2", "DrawAdapter2 onPageSelected holder pause, pos = " + position + " , holder = " + currentHolder + " ,isNeedPause = " + isNeedPause);
                }
            }
        }
    }

    public void setAdListeners(AdListener adListener, AdListener liveListener, AdListener feedListener, AdListener closeListener) {
        this.adListener = adListener;
        this.feedListener = feedListener;
        this.closeListener = closeListener;
        this.liveListener = liveListener;
    }

    @Override
    protected void onBindHolder(ViewHolder holder, Object data, int pos, boolean isMultiPayloads) {
        // The cast holds because every holder comes from createHolder, which returns a DrawHolder.
        bindItem((DrawHolder) holder, data, pos, isMultiPayloads);
    }

    /**
     * Empty here, so binding does nothing unless a subclass overrides it.
     */
    protected void bindItem(DrawHolder holder, Object data, int pos, boolean isMultiPayloads) {
    }

    @Override
    protected ViewHolder onCreateHolder(ViewGroup parent, int viewType, int pos) {
        return createHolder(parent, viewType, pos);
    }

    protected DrawHolder createHolder(ViewGroup parent, int viewType, int pos) {
        DrawHolder holder;
        // The view types match getItemViewType: 2000 banner, 2001 space, 2002 draw ad, 2003 native
        // ad, 1001 live, and anything else, such as 1000, is a video holder.
        if (viewType == 2000) {
            holder = new BannerHolder(tabType, adListener, listener, drawParams);
        } else if (viewType == 2001) {
            holder = new SpaceHolder(tabType, adListener, listener, drawParams);
        } else if (viewType == 2002) {
            holder = new DrawAdItem(tabType, adListener, listener, drawParams);
        } else if (viewType == 2003) {
            holder = new ListAdNativeHolder(tabType, adListener, listener, drawParams);
        } else if (viewType == 1001) { // 直播
            holder = new DrawLiveHolder(tabType, listener, drawParams, adPosition, enterFrom, category, extras);
        } else { // 渲染视频
            holder = new DrawVideoHolder(tabType, pageType, listener, drawParams, adPosition, enterFrom, category, adListener, liveListener, extras, feedListener, closeListener);
        }
        return holder;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void refresh() {
        // Passes the current data back through setData, so items that match a newly set userId are
        // filtered out and the selection is reset.
        replaceItems(getData(), null);
    }

    public void setAdPosition(int position) {
        this.adPosition = position;
    }

    @Override
    protected int getItemViewType(int position) {
        Object data = getItem(position);
        if (data instanceof BannerItem) {
            return 2000;
        } else if (data instanceof SpaceItem) {
            return 2001;
        } else if (data instanceof DrawItem) {
            DrawItem item = (DrawItem) data;
            if (item.isAd()) {
                // An ad item gets 2003 when AdMixChecker treats the code ids as native and 2002
                // otherwise. Both ids are passed as null when no params are set.
                return AdMixChecker.isNativeAd(drawParams == null ? null : drawParams.mAdCodeId,
                        drawParams == null ? null : drawParams.mNativeAdCodeId) ?
                        2003 : 2002;
            } else if (item.isLive()) {
                return 1001;
            }
        }
        // Non-ad, non-live DrawItems and all unknown objects fall back to 1000, which createHolder
        // turns into a video holder.
        return 1000;
    }

    /**
     * The current holder is marked detached before onNotify runs and the data is swapped. It is
     * then unselected and dropped, so the next onPageSelected selects a holder afresh even at the
     * same position.
     */
    public void replaceItems(List<Object> items, Runnable onNotify) {
        if (currentHolder != null) {
            currentHolder.setDetached(true);
        }
        if (onNotify != null) {
            onNotify.run();
        }
        setData(items);
        selectedPosition = -1;
        if (currentHolder != null) {
            currentHolder.onUnselected();
            currentHolder = null;
        }
    }

    public void setTabType(int type) {
        this.tabType = type;
    }

    @Override
    public void setData(List items) {
        // Filtering happens before storage, so blocked items never reach positions, counts or
        // holders.
        items = filterBlockedItems(items);
        super.setData(items);
    }

    @Override
    public void appendData(List items) {
        items = filterBlockedItems(items);
        super.appendData(items);
    }

    @Override
    public void insertData(int position, List items) {
        items = filterBlockedItems(items);
        super.insertData(position, items);
    }

    /**
     * Keeps only the items before pos and removes pos itself and everything after it. For example,
     * with size 5 and pos 2, items 0 and 1 stay, 3 is returned, and range 2..4 is notified as
     * removed. When pos is the last index or beyond, nothing changes and 0 is returned.
     */
    public int removeItemsAfter(int pos) {
        int returnCount = 0;
        int size = getCount();
        if (size > 0 && pos < size - 1) {
            List<Object> remainingList = new ArrayList<>();
            int count = size;
            for (int i = 0; i < count; i++) {
                if (i >= pos) {
                    break;
                }
                Object data = getItem(i);
                // Null entries before pos are dropped from the kept list, but the returned count
                // is still size minus pos.
                if (data != null) {
                    remainingList.add(data);
                }
            }
            dataList.clear();
            dataList.addAll(remainingList);
            returnCount = size - pos;
            notifyRangeRemoved(pos, returnCount);
        }
        return Math.max(returnCount, 0);
    }

    @Override
    public Object removeItem(int position) {
        // Tags the removed position by item kind. Space and banner items are tagged as ads, and
        // DrawItems of no tracked kind add no tag.
        Object object = super.removeItem(position);
        if (object instanceof DrawItem) {
            DrawItem item = (DrawItem) object;
            if (item.isAd()) {
                positionTags.add(PositionTag.ad(position));
            } else if (item.isLive()) {
                positionTags.add(PositionTag.live(position));
            } else if (item.isCard()) {
                positionTags.add(PositionTag.card(position));
            }
        } else if (object instanceof SpaceItem || object instanceof BannerItem) {
            positionTags.add(PositionTag.ad(position));
        }
        return object;
    }

    public int getTotalCount() {
        // For example, 10 items held plus 2 tagged removals give 12.
        return getCount() + positionTags.size();
    }

    private List<Object> filterBlockedItems(List<Object> source) {
        // With no userId the list is returned as given, null included. With a userId set, a null
        // or empty source becomes an empty new list.
        if (TextUtils.isEmpty(userId)) {
            return source;
        }
        List<Object> result = new ArrayList<>();
        if (source != null && !source.isEmpty()) {
            for (int i = 0; i < source.size(); i++) {
                Object o = source.get(i);
                o = filterBlockedUser(o);
                if (o != null) {
                    result.add(o);
                }
            }
        }
        return result;
    }

    private Object filterBlockedUser(Object data) {
        if (!TextUtils.isEmpty(userId) && data instanceof DrawItem) {
            UserInfo2 userInfo = ((DrawItem) data).getUser();
            // Drops any item whose author id equals userId. isBlocked is only logged and does not
            // decide the outcome.
            if (userInfo != null && TextUtils.equals(userInfo.getUserId(), userId)) {
                LG.d("DrawAdapter2", "userId = " + userInfo.getUserId() + " isBlocked = " + userInfo.isBlocked());
                return null;
            }
        }
        return data;
    }

    public void resumeHolder() {
        if (currentHolder != null) {
            currentHolder.resume();
        }
    }

    public void setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Passed to every holder through createHolder. Holders use it to report clicks, selection,
     * playback and refresh state, and to read context, tab, position and timing.
     */
    public interface DrawItemCallback {
        Context getContext();

        void onItemClick(View sender, DrawItem item);

        void onItemButtonClick(View sender, DrawItem item);

        void onItemAvatarClick(View sender, DrawItem item);

        void onVideoInfoUpdated(DrawVideoData videoData);

        VideoEventDispatcher getAdReporter();

        int getTabType();

        String getEnterFrom();

        int getListPosition();

        void onVideoPlayStateChanged(boolean isPlay);

        void onItemSelected(Object item);

        long getStartTime();

        void notifyPageRendered();

        void notifyDataChanged();

        void onRefreshStateChanged(boolean refreshing);

        String getItemLabel(DrawItem drawItem);

    }
}
