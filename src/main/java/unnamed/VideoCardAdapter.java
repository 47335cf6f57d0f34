/*
 * Gives each card entry one of five view types by its class and inflates the item layout for
 * videos and the edge layout for every other type. Videos are bound with a title and a close
 * button, and other entries get a fixed label. A close tap goes to the CardItemClickListener with
 * a null view and the holder's position at the time of the tap.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.rv.DPHorizontalRecyclerView;
import com.bytedance.sdk.dp.proguard.aq.a;

/**
 * The video card's cells: a header, the videos (each with a close mark that asks the card to drop
 * it), a "more" cell when no video is left, and a footer to swipe past.
 */
class VideoCardAdapter extends a {
    interface CardItemClickListener {
        /** A null view asks for the entry at the position to go. */
        void onItemClick(View view, int position);
    }

    /**
     * These are view type codes, and an entry of a class not tested in getItemViewType maps to
     * HEADER.
     */
    private static final int HEADER = 0;
    private static final int FOOTER = 1;
    private static final int MORE = 2;
    private static final int VIDEO = 3;
    private static final int AD = 4;

    private final CardItemClickListener listener;

    VideoCardAdapter(Context context, DPWidgetVideoCardParams params, CardDataSource dataSource,
                     CardItemClickListener listener, DPHorizontalRecyclerView recyclerView, int cardStyle, String sourceKey) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // ܛ() supplies the entries, and the position indexes straight into it.
        Object item = ܛ().get(position);
        if (item instanceof VideoItem) {
            return VIDEO;
        } else if (item instanceof MoreItem) {
            return MORE;
        } else if (item instanceof FooterItem) {
            return FOOTER;
        } else if (item instanceof AdItem) {
            return AD;
        }
        // Any other entry, the header included, falls through to HEADER.
        return HEADER;
    }

    @NonNull
    @Override
    public com.bytedance.sdk.dp.proguard.ar.a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only VIDEO uses the item layout, and the other four types share the edge layout, whose
        // root onBind casts to TextView.
        int layout = viewType == VIDEO ? R.layout.ttdp_video_card_item : R.layout.ttdp_video_card_edge;
        return new com.bytedance.sdk.dp.proguard.ar.a(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    protected void onBind(final com.bytedance.sdk.dp.proguard.ar.a holder, Object item, int position) {
        if (item instanceof VideoItem) {
            ((TextView) holder.itemView.findViewById(R.id.ttdp_video_card_item_title)).setText(((VideoItem) item).getTitle());
            holder.itemView.findViewById(R.id.ttdp_video_card_item_close).setOnClickListener(v -> {
                // The position is read at tap time because entries may have moved since binding; a
                // negative value means the holder has left the adapter, so the tap is dropped.
                int at = holder.getBindingAdapterPosition();
                if (at >= 0) {
                    listener.onItemClick(null, at);
                }
            });
            // Returning here keeps the video layout from being cast to TextView.
            return;
        }
        // A header or any unknown entry keeps this empty text.
        String text = "";
        if (item instanceof MoreItem) {
            text = "查看\n更多";
        } else if (item instanceof FooterItem) {
            text = "左滑\n更多";
        } else if (item instanceof AdItem) {
            text = "广告";
        }
        ((TextView) holder.itemView).setText(text);
    }
}
