/*
 * One shared instance sends an ad_fill_fail event on each call, tagged with the slot's category,
 * scene and ad id and with the list positions passed in.
 */
package unnamed;

/** Reports a feed ad slot that found no ad to fill it. */
public class AdReporter {
    private static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    public void reportAdFill(AdListener ad, int firstPos, int followSep, int followPos, int itemPosition) {
        // A null slot still sends the event, with a null category, scene and ad id.
        EventBuilder.create(ad == null ? null : ad.getCategoryId(), "ad_fill_fail", ad == null ? null : ad.getScene(), null)
                .put("ad_id", ad == null ? null : ad.getAdId())
                .put("ad_first_pos", firstPos)
                .put("ad_follow_sep", followSep)
                .put("ad_follow_pos", followPos)
                .put("position", itemPosition)
                .send();
    }
}
