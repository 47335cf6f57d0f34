package unnamed;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;

import java.util.ArrayList;
import java.util.List;

/**
 * A video card's content: loads the category's videos from the feed server and makes the card
 * (VideoCardView) that shows them; the card opens the full-screen player on them.
 */
public class CardDataSource {
    private final String category;

    public CardDataSource(String category) {
        this.category = category;
    }

    /** Hands over the card's view, or null when the videos could not be had. */
    public void loadCard(final Context context, final DPWidgetVideoCardParams params, final int cardStyle,
                         final Callback<View> callback) {
        RequestParams request = RequestParams.obtain();
        request.setCategory(category);
        request.setAction("open");
        request.setFeedType("card");
        FeedRequester.getInstance().requestFeed(new ApiCallback<NewsResponse>() {
            @Override
            public void onSuccess(NewsResponse data) {
                List<Object> dataList = new ArrayList<>(data.getItems());
                List<Object> itemList = new ArrayList<>();
                for (DrawItem item : data.getItems()) {
                    if (item instanceof VideoItem) {
                        itemList.add(item);
                    }
                }
                callback.onComplete(VideoCardView.newInstance(context, params, dataList, itemList, cardStyle,
                        CardDataSource.this, category, null));
            }

            @Override
            public void onError(int code, String msg, NewsResponse data) {
                callback.onComplete(null);
            }
        }, request, null);
    }
}
