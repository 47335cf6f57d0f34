/*
 * Builds a horizontally scrolling card of video entries and opens a full-screen player from it. A
 * static factory stores the lists, params and style, then inflates a layout and wires a
 * RecyclerView whose adapter gets the item list framed by a header and a footer entry. Taps on a
 * video, a tap on the title, or a pull past the end of the list open DPDrawPlayActivity with a
 * play list built from the items. Both pull gestures share the swipeProgress field to decide when
 * to open the player. While attached, the view listens on the EventBus to follow the playing item
 * and to replace or insert entries, and it pauses or resumes an optional auto-scroll helper around
 * adapter changes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPOverScrollLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.rv.DPHorizontalRecyclerView;
import com.bytedance.sdk.dp.proguard.aq.a;
import com.bytedance.sdk.dp.proguard.as.b;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VideoCardView extends FrameLayout {
    private DPOverScrollLayout overScrollLayout;
    private DPHorizontalRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private ImageView dislikeButton;
    /**
     * Index in itemList of the item last clicked or reported as playing; the bus handler uses it
     * to choose where to scroll.
     */
    private int currentIndex;
    /**
     * Read only by collectPlayList, which returns null when this list is null or empty.
     */
    private List dataList;
    private List itemList;
    private int cardStyle;
    private String sourceKey;
    private DPWidgetVideoCardParams cardParams;
    private CardDataSource dataSource;
    private VideoCardAdapter adapter;
    /**
     * Null means no auto-scroll: initViews then creates no scrollHelper, and every pause or resume
     * becomes a no-op.
     */
    private CardScrollHelper.CardScrollListener scrollListener;
    @Nullable
    private CardScrollHelper scrollHelper;
    /**
     * Pull progress shared by the over-scroll and list-scroll listeners; a value of 0.5 or more
     * when the gesture stops opens the player, after which it is reset to 0.
     */
    private float swipeProgress;
    private CrossCardStat crossCardStat;
    /**
     * Registered on the EventBus only while the view is attached. Three event types are handled:
     * the first carries the item now playing and moves currentIndex and the list, the second goes
     * to replaceVideoItem and the third to insertVideoItem. Other events are ignored.
     */
    private ReportListenerHolder eventListener = new ReportListenerHolder() {
        @Override
        public void setListener(BusEvent event) {
            if (event instanceof com.bytedance.sdk.dp.proguard.bo.u1e86) {
                VideoItem videoItem = ((com.bytedance.sdk.dp.proguard.bo.u1e86) event).ๆ();
                // indexOf gives -1 for an item that is not in this card; currentIndex then keeps
                // its old value, but the scroll below still runs.
                if (itemList.indexOf(videoItem) != -1) {
                    currentIndex = itemList.indexOf(videoItem);
                }
                if (layoutManager != null) {
                    // Items near the end snap to the last entry instead. With 10 entries (header,
                    // 8 videos, footer), index 8 meets 8 >= 10 - 2, so currentIndex becomes 9 and
                    // the list scrolls to the end after one second.
                    if (currentIndex >= itemList.size() - 2) {
                        currentIndex = itemList.size() - 1;
                        scrollToEndDelayed(1000, 0f);
                    } else {
                        layoutManager.scrollToPositionWithOffset(currentIndex, (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    }
                }
            } else if (event instanceof com.bytedance.sdk.dp.proguard.bo.uda6) {
                replaceVideoItem((com.bytedance.sdk.dp.proguard.bo.uda6) event);
            } else if (event instanceof com.bytedance.sdk.dp.proguard.bo.u1b28) {
                insertVideoItem((com.bytedance.sdk.dp.proguard.bo.u1b28) event);
            }
        }
    };

    /**
     * Swaps an entry found by group id for the event's new item. When there is no new item, the
     * entry is dropped, and a MoreItem is added if no video or ad entries remain.
     */
    private void replaceVideoItem(com.bytedance.sdk.dp.proguard.bo.uda6 event) {
        VideoItem oldItem = event.ྈ();
        VideoItem newItem = event.ๆ();

        // A null old item only tops up the card: when the adapter holds entries but none of them
        // is a video or ad, a MoreItem goes in at index 1, right after the header.
        if (oldItem == null) {
            if (!adapter.ܛ().isEmpty() && hasNoVideoItems()) {
                adapter.insert(1, new MoreItem());
            }
            return;
        }

        if (adapter == null || adapter.ܛ() == null) {
            return;
        }

        int oldPosition = -1;
        List<Object> list = adapter.ܛ();
        // Matches on group id, not object identity, and stops at the first hit; header, footer and
        // MoreItem entries fail the instanceof test and are skipped.
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item instanceof VideoItem) {
                if (((VideoItem) item).getGroupId() == oldItem.getGroupId()) {
                    oldPosition = i;
                    break;
                }
            }
        }
        if (oldPosition < 0) {
            return;
        }
        // The adapter index found above is also used to remove from itemList, and any replacement
        // goes back in at that same index in both lists.
        adapter.removeItem(oldPosition);
        itemList.remove(oldPosition);
        if (newItem != null) {
            adapter.insert(oldPosition, newItem);
            itemList.add(oldPosition, newItem);
        } else {
            // If the removed entry was the last video, a MoreItem at index 1 keeps an entry that
            // opens the player with no list.
            if (hasNoVideoItems()) {
                adapter.insert(1, new MoreItem());
            }
        }
    }

    /**
     * Acts only when called with a null view. It then removes the position from the adapter and
     * from itemList, and posts an event of the type that eventListener routes to replaceVideoItem.
     */
    private VideoCardAdapter.CardItemClickListener itemClickListener =
            new VideoCardAdapter.CardItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    if (view == null && adapter != null && itemList != null && !itemList.isEmpty()) {
                        adapter.removeItem(position);
                        itemList.remove(position);
                        EventBus.getInstance().post(new com.bytedance.sdk.dp.proguard.bo.uda6());
                    }
                }
            };

    /**
     * Every kind of adapter change resumes the auto-scroll helper. It is paired with the adapter's
     * data-change listener in initViews, which pauses it.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (scrollHelper != null) {
                scrollHelper.resume();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (scrollHelper != null) {
                scrollHelper.resume();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (scrollHelper != null) {
                scrollHelper.resume();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (scrollHelper != null) {
                scrollHelper.resume();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (scrollHelper != null) {
                scrollHelper.resume();
            }
        }
    };

    public VideoCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * Fields must be set before setup() because initViews reads cardStyle, cardParams,
     * scrollListener, dataSource and sourceKey while building the helper and adapter.
     */
    private void setupData(
            List<Object> dataList,
            List<Object> itemList,
            DPWidgetVideoCardParams cardParams,
            int cardStyle,
            CardDataSource dataSource,
            String sourceKey,
            CardScrollHelper.CardScrollListener scrollListener
    ) {
        this.dataList = dataList;
        this.itemList = itemList;
        this.dataSource = dataSource;
        this.cardParams = cardParams;
        this.cardStyle = cardStyle;
        this.sourceKey = sourceKey;
        this.scrollListener = scrollListener;
        setup();
    }

    private void initViews() {
        // The alternate layout is used only when the XL article font is set and the card style is
        // 1; every other case inflates the default layout.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL && cardStyle == 1) {
            View.inflate(InnerManager.getContext(), R.layout.ttdp_video_card_view_xl_font, this);
        } else {
            View.inflate(InnerManager.getContext(), R.layout.ttdp_video_card_view, this);
        }
        overScrollLayout = (DPOverScrollLayout) this.findViewById(R.id.ttdp_scroll_layout);
        recyclerView = (DPHorizontalRecyclerView) this.findViewById(R.id.ttdp_video_card_rv);
        // The helper exists only when a scroll listener was supplied; it is given a 1000 ms delay
        // and attached to the list before the adapter is set.
        if (scrollListener != null) {
            scrollHelper = new CardScrollHelper();
            scrollHelper.setDelay(1000);
            scrollHelper.attach(recyclerView, scrollListener);
        }
        titleView = (TextView) this.findViewById(R.id.ttdp_video_card_title_tv);
        dislikeButton = (ImageView) this.findViewById(R.id.ttdp_video_card_dislike);
        titleLayout = (RelativeLayout) this.findViewById(R.id.ttdp_video_card_title_layout);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new VideoCardAdapter(getContext(), cardParams, dataSource, itemClickListener,
                recyclerView, cardStyle, sourceKey);
        // Both range callbacks pause auto-scroll while the adapter changes; the dataObserver
        // resumes it once the change is reported.
        adapter.setDataChangeListener(new a.u209c() {
            @Override
            public void a(int start, int itemCount) {
                if (scrollHelper != null) {
                    scrollHelper.pause();
                }
            }

            @Override
            public void b(int start, int itemCount) {
                if (scrollHelper != null) {
                    scrollHelper.pause();
                }
            }

            @Override
            public void a() {

            }
        });
        if (cardParams != null && cardParams.mIsHideTitle) {
            titleLayout.setVisibility(View.GONE);
        }
        // The drawable is given explicit bounds because setCompoundDrawables draws nothing for a
        // drawable with empty bounds; both sides come from u129b.ڄ(16.0F).
        Drawable right = getResources().getDrawable(R.drawable.ttdp_more_left);
        right.setBounds(0, 0, com.bytedance.sdk.dp.utils.u129b.ڄ(16.0F),
                com.bytedance.sdk.dp.utils.u129b.ڄ(16.0F));
        titleView.setCompoundDrawables(null, null, right, null);
        // Adds a transparent spacing decoration between cards, with its width taken from the
        // divider dimension.
        b decoration = new b(0);
        decoration.ྈ(getResources().getColor(R.color.ttdp_transparent_color));
        decoration.ඦ((int) getResources().getDimension(R.dimen.ttdp_video_card_item_divider_width));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // Only style 3 with a positive mCardHeight overrides the list height, passing the
        // configured height through u129b.ڄ.
        if (cardStyle == 3 && cardParams.mCardHeight > 0) {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = com.bytedance.sdk.dp.utils.u129b.ڄ(cardParams.mCardHeight);
            recyclerView.setLayoutParams(layoutParams);
        }
        // Handles the over-scroll pull at the end of the list. A positive distance is ignored, and
        // a negative one is turned into progress against u129b.ڄ(40.0F).
        overScrollLayout.setScrollListener(new DPOverScrollLayout.u684() {

            @Override
            public void a(int distanceX, boolean stop) {
                if (distanceX > 0) {
                    return;
                }
                // For example, if u129b.ڄ(40.0F) returns 120, a pull of -60 gives 60 / 120 = 0.5,
                // which is enough to open the player on release.
                float progress = Math.abs(distanceX) / (float) com.bytedance.sdk.dp.utils.u129b.ڄ(40.0F);
                swipeProgress = progress;
                // While the finger is down, the progress is only broadcast on the bus so other
                // views can follow the pull.
                if (!stop) {
                    com.bytedance.sdk.dp.proguard.bo.u216f swipeProgressBus = com.bytedance.sdk.dp.proguard.bo.u216f.ྈ();
                    swipeProgressBus.ዌ(progress);
                    swipeProgressBus.ₜ();
                } else {
                    // Released past half of the threshold: open the full-screen player
                    if (swipeProgress >= .5f && stop) {
                        // With no item passed, collectPlayList starts the play list at the last
                        // video in the card; 16 is the same position value the title click passes.
                        List<VideoItem> videos = collectPlayList(null);
                        int position = 16;
                        openDrawPlay(videos, position);
                        swipeProgress = 0f;
                        if (cardParams != null && cardParams.mListener != null) {
                            cardParams.mListener.onDPLSwipeEnter();
                        }
                        // Broadcasts 0 after one second so listeners on the progress bus return to
                        // rest once the player has opened.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                com.bytedance.sdk.dp.proguard.bo.u216f swipeProgressBus = com.bytedance.sdk.dp.proguard.bo.u216f.ྈ();
                                swipeProgressBus.ዌ(0f);
                                swipeProgressBus.ₜ();
                            }
                        }, 1000);
                    }
                }
            }
        });
        // Handles ordinary list scrolling: one callback turns the distance scrolled past the end
        // into the same swipeProgress, and the other snaps the list after a fling or a stop.
        recyclerView.addOnScrollListener(new com.bytedance.sdk.dp.host.core.view.rv.b() {
            @Override
            protected void a(int distanceX, boolean stop) {
                super.a(distanceX, stop);
                // offset is u129b.ℚ(context) minus the scroll distance minus u129b.ڄ(20.0F); while
                // scrolling it is divided by u129b.ڄ(65.0F) to give the progress.
                float offset = com.bytedance.sdk.dp.utils.u129b.ℚ(getContext()) - distanceX
                        - com.bytedance.sdk.dp.utils.u129b.ڄ(20.0F);
                float progress;
                if (stop) {
                    // A release short of half snaps the list back to the last entry at once and
                    // reports 0 progress.
                    if (swipeProgress < 0.5f) {
                        scrollToEndDelayed(0, 0);
                    }
                    progress = 0f;
                } else {
                    progress = offset / com.bytedance.sdk.dp.utils.u129b.ڄ(65.0F);
                    swipeProgress = progress;
                    com.bytedance.sdk.dp.proguard.bo.u216f swipeProgressBus = com.bytedance.sdk.dp.proguard.bo.u216f.ྈ();
                    swipeProgressBus.ዌ(progress);
                    swipeProgressBus.ₜ();
                }
                // The stop branch above always sets progress to 0, so the delayed scroll at the
                // end of this block also broadcasts 0.
                if (swipeProgress >= .5f && stop) {
                    List<VideoItem> videos = collectPlayList(null);
                    int position = 16;
                    openDrawPlay(videos, position);
                    swipeProgress = 0f;
                    if (cardParams != null && cardParams.mListener != null) {
                        cardParams.mListener.onDPLSwipeEnter();
                    }
                    scrollToEndDelayed(1000, progress);
                }
            }

            @Override
            protected void ₜ(boolean isScrollEnd, int pageIndex) {
                super.ₜ(isScrollEnd, pageIndex);
                // This is the last adapter index, not a count. With 10 entries it is 9: a scroll
                // end at page 7 (7 + 2 == 9) snaps to entry 9, while page 3 is animated to the
                // item offset.
                int adapterItemCount = layoutManager.getItemCount() - 1;
                if (isScrollEnd) {
                    if (pageIndex + 2 == adapterItemCount) {
                        layoutManager.scrollToPositionWithOffset(adapterItemCount,
                                com.bytedance.sdk.dp.utils.u129b.ℚ(InnerManager.getContext())
                                        - com.bytedance.sdk.dp.utils.u129b.ڄ(20.0F));
                    } else {
                        scrollItemToCenter(pageIndex,
                                (int) getResources().getDimension(
                                        R.dimen.ttdp_video_card_item_offset));
                    }
                } else {
                    // Near the end of the list, snap to the last item instead
                    if (pageIndex + 1 == adapterItemCount
                            || pageIndex + 1 == adapterItemCount - 1) {
                        // When the list is still moving, pages 7 and 8 (of last index 9) both jump
                        // to the end; other pages advance by one and are centered.
                        layoutManager.scrollToPositionWithOffset(adapterItemCount,
                                com.bytedance.sdk.dp.utils.u129b.ℚ(InnerManager.getContext())
                                        - com.bytedance.sdk.dp.utils.u129b.ڄ(20.0F));
                    } else {
                        scrollItemToCenter(pageIndex + 1,
                                (int) getResources().getDimension(
                                        R.dimen.ttdp_video_card_item_offset));
                    }
                }
            }
        });
        // Video clicks open the player at the clicked item, record currentIndex and report the
        // group id to the host listener. A MoreItem click opens the player with no list.
        adapter.setCardClickListener(new a.uf88() {
            @Override
            public void ڄ(View view, Object itemData,
                          com.bytedance.sdk.dp.proguard.ar.a holder, int position) {
                if (holder == null) {
                    return;
                }
                if (itemData instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) itemData;
                    List<VideoItem> videos = collectPlayList(videoItem);
                    // One is taken off the adapter position and the result is capped at 15:
                    // position 1 gives 0, and position 30 gives 15.
                    openDrawPlay(videos, Math.min(position - 1, 15));
                    currentIndex = itemList.indexOf(videoItem);
                    if (cardParams != null && cardParams.mListener != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", videoItem.getGroupId());
                        cardParams.mListener.onDPItemClick(map);
                    }
                } else if (itemData instanceof MoreItem) {
                    openDrawPlay(null, Math.min(position - 1, 15));
                }
            }

            @Override
            public boolean ℚ(View v, Object itemData,
                             com.bytedance.sdk.dp.proguard.ar.a holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        // Opens the player from the last video in the card, using the same position value as a
        // completed pull.
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawPlay(collectPlayList(null), 16);
            }
        });
        dislikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dislike popup is shown only when the params carry both an activity and a
                // dislike listener. Choosing it passes the localized dislike text to that
                // listener.
                if (cardParams != null && cardParams.mActivity != null
                        && cardParams.mDislikeListener != null) {
                    com.bytedance.sdk.dp.host.core.view.dislike.uf88.ℚ()
                            .ₜ(cardParams.mActivity, v, new DPDislikeRelativeLayout.u684() {
                                @Override
                                public void call() {
                                    cardParams.mDislikeListener
                                            .onSelected(getResources()
                                                    .getString(R.string
                                                            .ttdp_dislike_index_dislike_text));
                                }

                            });
                }
            }
        });
    }

    /**
     * Created once, and before any click can reach openDrawPlay, which uses it. Style 2 maps to
     * the 2_4 tag and style 3 to the custom tag; styles 1, 4 and any other value map to the 1_4
     * tag.
     */
    private void initCrossCardStat() {
        if (crossCardStat == null) {
            String position = "cross_card_1_4";
            if (cardStyle == 2) {
                position = "cross_card_2_4";
            } else if (cardStyle == 1 || cardStyle == 4) {
                position = "cross_card_1_4";
            } else if (cardStyle == 3) {
                position = "cross_card_custom";
            }
            crossCardStat = new CrossCardStat(null, sourceKey, position, null);
        }
    }

    /**
     * Does nothing when the target child is not laid out, because findViewByPosition then returns
     * null.
     */
    private void scrollItemToCenter(final int position, int toX) {
        if (layoutManager == null) {
            return;
        }
        View childView = layoutManager.findViewByPosition(position);
        if (childView == null) {
            return;
        }
        int[] childPosition = new int[2];
        childView.getLocationOnScreen(childPosition);
        // Animates over 200 ms, linearly, from the child's current screen x to toX, re-applying
        // the offset on each frame so the list glides into place.
        ValueAnimator animator = ValueAnimator.ofInt(childPosition[0], toX);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentX = (int) animation.getAnimatedValue();
                layoutManager.scrollToPositionWithOffset(position, currentX);
            }
        });
        animator.start();
    }

    /**
     * Builds the list passed to the player. It returns null when either stored list is empty or
     * when the card holds no videos; otherwise it returns the videos from the given one, or from
     * the last video when none is given, to the end.
     */
    private List<VideoItem> collectPlayList(@Nullable VideoItem current) {
        List<VideoItem> videos = new ArrayList<>();
        if (itemList == null || itemList.isEmpty()) {
            return null;
        }
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        List<Object> itemSource = itemList;
        if (current == null) {
            for (Object item : itemSource) {
                if (item instanceof VideoItem) {
                    videos.add((VideoItem) item);
                }
            }
            if (videos.isEmpty()) {
                return null;
            }
            // With no item passed, the play list starts at the last video, so the result holds
            // just that one video unless the single-card switch below applies.
            current = videos.get(videos.size() - 1);
        }
        // When the single-card switch is on for 3, the player gets only the chosen video and the
        // unavailable filter below is skipped.
        if (FeatureSwitch.isSingleCardEnabled(3)) {
            List<VideoItem> list = new ArrayList<>();
            list.add(current);
            return list;
        } else {
            videos.clear();
            for (Object item : itemSource) {
                if (item instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) item;
                    // Unavailable videos are left out unless the hidden-item switch for 3 allows
                    // them.
                    if (FeatureSwitch.isHiddenItemAllowed(3) || !videoItem.isUnavailable()) {
                        videos.add(videoItem);
                    }
                }
            }
            // If the chosen video was filtered out, indexOf gives -1 and the list starts at 0. For
            // example, with videos [v1, v2, v3] and v2 chosen, the result is [v2, v3].
            int start = Math.max(videos.indexOf(current), 0);
            int end = videos.size();
            return videos.subList(start, end);
        }
    }

    /**
     * Dereferences cardParams and crossCardStat without checks, so it must not be called before
     * setup() has run. A null or empty video list is passed on as is.
     */
    private void openDrawPlay(List<VideoItem> video, int pos) {
        crossCardStat.setScene(cardParams.mScene);
        DPDrawPlayActivity.ặ(video, cardParams.mVideoCardInnerAdCodeId,
                cardParams.mVideoCardInnerNativeAdCodeId, pos, cardParams.mScene, cardParams.mListener,
                cardParams.mAdListener, cardParams.mReportTopPadding, cardStyle,
                cardParams.mDisableLuckView);
        // The report names the first video of the list, or null when the list is null or empty.
        CardReporter.report(sourceKey, cardParams.mComponentPosition, cardParams.mScene,
                (video == null || video.isEmpty()) ? null : video.get(0), null);
    }

    /**
     * Acts only when the adapter holds more than one entry and no video or ad entries. It replaces
     * a MoreItem at index 1 with the new video, or simply puts the video at index 1.
     */
    private void insertVideoItem(com.bytedance.sdk.dp.proguard.bo.u1b28 event) {
        VideoItem insertItem = event.ྈ();
        if (insertItem != null && adapter.ܛ().size() > 1 && hasNoVideoItems()) {
            if (adapter.ܛ().get(1) instanceof MoreItem) {
                adapter.removeItem(1);
            }
            adapter.insert(1, insertItem);
            itemList.add(1, insertItem);
        }
    }


    /**
     * The adapter must exist before it is filled, so initViews runs first; the stat tag comes last
     * because it is needed only once clicks arrive.
     */
    private void setup() {
        initViews();
        populateAdapter();
        initCrossCardStat();
    }

    /**
     * An empty or null item list leaves the adapter untouched, with no header or footer.
     */
    private void populateAdapter() {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        adapter.clear();
        // Surround the items with a header and a footer entry
        itemList.add(0, new HeaderItem());
        itemList.add(new FooterItem());
        adapter.setItems(itemList);
    }

    /**
     * After the delay, broadcasts the given progress and then scrolls the last entry to the offset
     * u129b.ℚ(context) minus u129b.ڄ(20.0F).
     */
    private void scrollToEndDelayed(long delayMillis, float progress) {
        float finalProgress = progress;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                com.bytedance.sdk.dp.proguard.bo.u216f progressBus = com.bytedance.sdk.dp.proguard.bo.u216f.ྈ();
                progressBus.ዌ(finalProgress);
                progressBus.ₜ();
                layoutManager.scrollToPositionWithOffset(layoutManager.getItemCount() - 1,
                        com.bytedance.sdk.dp.utils.u129b.ℚ(InnerManager.getContext())
                                - com.bytedance.sdk.dp.utils.u129b.ڄ(20.0F));
            }
        }, delayMillis);
    }

    /**
     * Only VideoItem and AdItem count; header, footer and MoreItem entries leave the result true.
     */
    private boolean hasNoVideoItems() {
        boolean empty = true;
        List<Object> list = adapter.ܛ();
        for (Object item : list) {
            if (item instanceof VideoItem || item instanceof AdItem) {
                empty = false;
                break;
            }
        }
        return empty;
    }

    /**
     * Setup runs inside the factory, so a view from the plain constructor has no adapter,
     * listeners or stat until this path is taken.
     */
    public static VideoCardView newInstance(
            Context context,
            DPWidgetVideoCardParams cardParams,
            List<Object> dataList,
            List<Object> itemList,
            int cardStyle,
            CardDataSource dataSource,
            String sourceKey,
            CardScrollHelper.CardScrollListener scrollListener
    ) {
        VideoCardView videoCardView = new VideoCardView(context);
        videoCardView.setupData(dataList, itemList, cardParams, cardStyle, dataSource, sourceKey,
                scrollListener);
        return videoCardView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LG.d("onAttachedToWindow");
        // Each attach registers the bus listener and data observer, and onDetachedFromWindow
        // removes both, so repeated attach and detach cycles stay balanced; the host is told the
        // card is shown on every attach.
        EventBus.getInstance().register(eventListener);
        if (cardParams != null && cardParams.mListener != null) {
            cardParams.mListener.onDPClientShow(null);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LG.d("onDetachedFromWindow");
        EventBus.getInstance().unregister(eventListener);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    /**
     * Lets the host stop and restart auto-scroll; both calls are no-ops when no scroll listener
     * was given.
     */
    public void pauseScrolling() {
        if (scrollHelper != null) {
            scrollHelper.pause();
        }
    }

    public void resumeScrolling() {
        if (scrollHelper != null) {
            scrollHelper.resume();
        }
    }
}
