package com.garrilix.walk.home.fragment

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.DPWidgetVideoCardParams
import com.bytedance.sdk.dp.IDPDislikeListener
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.proguard.news.NewsOneTabFragment
import unnamed.CardDataSource
import unnamed.FeedRequester

/**
 * The news tab: the content feed's news (its settings asked of the feed server first), with the
 * feed's video card at its head; the card opens the full-screen video feed.
 */
object NewsTab {

    @JvmStatic
    fun create(): Fragment {
        FeedRequester.getInstance().requestSettings()
        val params = DPWidgetNewsParams()
        params.mScene = "news_tab"
        params.mNewsListAdCodeId = "news_feed"
        params.mRoundCornerStyle = true
        params.mListener = object : IDPNewsListener() {
            override fun onDPStickView(activity: Activity, recyclerView: RecyclerView): View {
                val head = FrameLayout(activity)
                val card = DPWidgetVideoCardParams()
                card.mActivity = activity
                card.mScene = params.mScene
                card.mDislikeListener = IDPDislikeListener { head.removeAllViews() }
                CardDataSource("video").loadCard(activity, card, 1) { view -> if (view != null) head.addView(view) }
                return head
            }
        }
        return NewsOneTabFragment(params).fragment
    }
}
