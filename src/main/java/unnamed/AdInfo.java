/*
 * A feed ad that AdManager.loadAd creates for a draw-feed page. Its coupon is filled once, at
 * construction: type 26, 10 off a spend of 99, valid for one week from today.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A video ad that carries a shop coupon. */
public class AdInfo extends DrawHolderHost {
    private final CouponInfo coupon = new CouponInfo();

    AdInfo(long id, String codeId) {
        super(id, codeId, true);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long now = System.currentTimeMillis();
        coupon.type = 26;
        coupon.threshold = 99;
        coupon.amount = 10;
        coupon.startDate = day.format(new Date(now));
        // 7 days × 24 × 3600 × 1000 = 604,800,000 ms past now, so endDate is the date one week
        // after startDate.
        coupon.endDate = day.format(new Date(now + 7L * 24 * 3600 * 1000));
    }

    public CouponInfo getCoupon() {
        return coupon;
    }

    /** 22: no minimum spend; 26: from a threshold on. */
    public static class CouponInfo {
        public int type;
        public int threshold;
        public int amount;
        public String startDate;
        public String endDate;
    }
}
