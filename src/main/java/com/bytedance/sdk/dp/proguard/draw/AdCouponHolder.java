/*
 * Fills a coupon panel inside a draw-feed item from the coupon on the host, which onBind casts to
 * AdInfo, and shows the panel only when a coupon exists. onBind looks up the views, sets the type,
 * amount and validity text, and then makes the layout visible. hide collapses the panel again. The
 * click and exposure lists hand the whole item and the coupon panel to the caller.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.LG;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AdInfo;
import unnamed.DrawHolderHost;

public class AdCouponHolder extends DrawViewHolder {

    private View couponLayout;
    private TextView amountView;
    private TextView typeView;
    private TextView expiredView;

    public AdCouponHolder(View itemView, DrawHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void onBind() {
        couponLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_coupon_layout);
        couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_rmb);
        amountView = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_amount);
        typeView = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_type);
        expiredView = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_expired);

        // The host given to the constructor must also be an AdInfo, or this cast throws
        // ClassCastException; with no coupon the method returns early and the panel keeps whatever
        // visibility it had.
        AdInfo info = (AdInfo) host;
        AdInfo.CouponInfo coupon = info.getCoupon();
        if (null == coupon) {
            return;
        }
        // Type 22 gets a fixed label and type 26 inserts the threshold into its label, so a
        // threshold of 100 puts 100 into the text; any other type leaves typeView untouched.
        if (22 == coupon.type) {
            // coupon without minimum spend
            typeView.setText("无门槛");
        } else if (26 == coupon.type) {
            // coupon with minimum spend
            typeView.setText(String.format("满%s可用", coupon.threshold));
        }
        amountView.setText(String.valueOf(coupon.amount));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Date startDate = null;
        Date endDate = null;
        // Both dates are parsed in one try block, so a failed start date means the end date is
        // never parsed; the range is shown only when both parse, with the yyyy-MM-dd input
        // rewritten as yyyy.MM.dd.
        try {
            startDate = dateFormat.parse(coupon.startDate);
            endDate = dateFormat.parse(coupon.endDate);
        } catch (ParseException e) {
            LG.e("Parse coupon validity period failed: " + e);
        }
        if (null != startDate && null != endDate) {
            expiredView.setText(String.format("有效期 %s至%s", outputFormat.format(startDate), outputFormat.format(endDate)));
        }

        // The panel is made visible even when the validity text could not be set.
        couponLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressUpdate(long current, long total) {

    }

    @Override
    public void hide() {
        // The null check covers hide being called before onBind has assigned the layout.
        if (couponLayout != null) {
            couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public List<View> getClickableViews() {
        List<View> views = new ArrayList<>();
        views.add(itemView);
        return views;
    }

    @Override
    public List<View> getExposeViews() {
        List<View> views = new ArrayList<>();
        views.add(couponLayout);
        return views;
    }
}
