/*
 * Binds one episode row in a collection dialog list: a title with the episode index, the duration,
 * the like count, a cover image and a background that marks the highlighted row. The highlight
 * flag must be set through setHighlighted before binding, since bindViewHolder reads it once to
 * pick the background color. Items that are not playable return at once and leave the row's views
 * as they were.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.adapter.BaseItemHolder;
import com.bytedance.sdk.dp.proguard.adapter.BaseViewHolder2;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.FormatUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.DrawItem;

public class DrawMixDialogItem extends BaseItemHolder<DrawItem> {
    private boolean isHighlight;

    public DrawMixDialogItem(@NonNull DrawItem item) {
        super(item);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ttdp_draw_mix_dialog_item_view;
    }

    public void setHighlighted(boolean highlight) {
        isHighlight = highlight;
    }

    @Override
    public void bindViewHolder(BaseViewHolder2 holder) {
        if (!item.isPlayable()) {
            return;
        }
        // The title reads like 第3集 | Name, and the span covers only the first '|' found by
        // indexOf, which always lies in the prefix even if the title contains '|'; it is drawn
        // white at alpha (int)(0.5 × 255) = 127.
        String videoTitle = "第" + item.getEpisodeInfo().getIndex() + "集 | " + item.getTitle();
        SpannableString spannableString = new SpannableString(videoTitle);
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(Color.argb((int) (0.5f * 255), 255, 255, 255));
        spannableString.setSpan(colorSpan, videoTitle.indexOf("|"), videoTitle.indexOf("|") + 1,
                (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));

        ((TextView) holder.getView(R.id.ttdp_video_title)).setText(spannableString);

        holder.setText(R.id.ttdp_video_duration, FormatUtils.formatDuration(item.getDuration()));
        // The like count is written only when stats exist; otherwise the view keeps its previous
        // text.
        if (null != item.getStats()) {
            holder.setText(R.id.ttdp_video_like_count, FormatUtils.formatCount(item.getLikeCount(), 2));
        }
        // The image source is the cover URL, falling back to the first tag's title when there is
        // no cover object; it can still be null when neither exists.
        String cover = null;
        if (item.getCover() != null) {
            cover = item.getCover().getUrl();
        }

        if (cover == null && item.getTags() != null && !item.getTags().isEmpty()) {
            cover = item.getTags().get(0).getTitle();
        }

        DPRoundImageView imageview = (DPRoundImageView) holder.getView(R.id.ttdp_video_cover);
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageview.setCornerRadius(2);

        ImageRequest imageRequest = ImageLoader.with(InnerManager.getContext()).load(cover);
        imageRequest.setTag("draw_video");
        imageRequest.setConfig(Bitmap.Config.RGB_565);

        // Each bind loads the image without the loader cache, tagged draw_video, in RGB_565, which
        // stores 2 bytes per pixel and no alpha.
        imageRequest.noCache();
        imageRequest.fadeIn();
        imageRequest.into(imageview);

        // A highlighted row gets white at alpha 0x0F (about 6%); any other row gets an opaque dark
        // color.
        if (isHighlight) {
            holder.getView(R.id.ttdp_draw_mix_item_layout).
                    setBackgroundColor(0x0FFFFFFF);
        } else {
            holder.getView(R.id.ttdp_draw_mix_item_layout).
                    setBackgroundColor(0xFF1A1B20);
        }
    }
}
