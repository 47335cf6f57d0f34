package unnamed;

/** The feed's feature switches, all off in this build. */
public class FeatureSwitch {
    /** Ads mixed into the server's lists. */
    public static boolean isMixAdEnabled() {
        return false;
    }

    /** Whether the player opened from a card of this style plays only the tapped video. */
    public static boolean isSingleCardEnabled(int cardStyle) {
        return false;
    }

    /** Whether the player opened from a card of this style keeps unavailable videos. */
    public static boolean isHiddenItemAllowed(int cardStyle) {
        return false;
    }
}
