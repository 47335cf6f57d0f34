/*
 * Sends one analytics event per play stage of an ad through EventBuilder, tagged with the ad's
 * category, scene, extras and id; the four public methods differ only in the event name they hand
 * to report.
 */
package unnamed;

/** Reports the play of a draw-feed video ad: start, pause, complete, continue. */
public class AdVideoReporter {
    private static final AdVideoReporter INSTANCE = new AdVideoReporter();

    public static AdVideoReporter getInstance() {
        return INSTANCE;
    }

    public void onPlayStart(AdListener ad) {
        report("ad_play_start", ad);
    }

    public void onPlayPause(AdListener ad) {
        report("ad_play_pause", ad);
    }

    public void onPlayComplete(AdListener ad) {
        report("ad_play_over", ad);
    }

    public void onPlayContinue(AdListener ad) {
        report("ad_play_continue", ad);
    }

    private void report(String event, AdListener ad) {
        // A null ad sends nothing.
        if (ad != null) {
            EventBuilder.create(ad.getCategoryId(), event, ad.getScene(), ad.getExtras()).put("ad_id", ad.getAdId()).send();
        }
    }
}
