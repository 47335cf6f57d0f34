/*
 * Holds a settings section parsed by Gson: each @SerializedName maps a JSON key to its field,
 * while colors and layout are read under their own field names. The getters hand values back
 * unchanged and nothing here checks them. A key missing from the JSON leaves its field at the Java
 * default, so ints read 0 and strings and nested sections read null, and callers must allow for a
 * null colors, channelTabs, tabStyle or layout.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;

/** The settings section of colours, channel tabs, tab style and list layout. */
public class ConfigResponse {
    private Colors colors;
    @SerializedName("channels")
    private Collection<ChannelTab> channelTabs;
    @SerializedName("tab_style")
    private TabStyle tabStyle;
    private Layout layout;
    /**
     * Read as an int rather than a boolean; it reads 0 when the key is absent.
     */
    @SerializedName("show_onboarding")
    private int showOnboarding;
    /**
     * Also an int; it reads 0 when the key is absent.
     */
    @SerializedName("session_count")
    private int sessionCount;

    public Colors getColors() {
        return colors;
    }

    public Collection<ChannelTab> getChannelTabs() {
        return channelTabs;
    }

    public TabStyle getTabStyle() {
        return tabStyle;
    }

    public Layout getLayout() {
        return layout;
    }

    public int getShowOnboarding() {
        return showOnboarding;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    /** A news channel: its title and its category key. */
    public static class ChannelTab {
        private final String title;
        private final String key;

        /**
         * ChannelParser passes optString results here, so neither field is null on tabs it builds.
         */
        public ChannelTab(String title, String key) {
            this.title = title;
            this.key = key;
        }
    }

    /**
     * Colour values are kept as the server's strings with no parsing here, so any absent key makes
     * its getter return null.
     */
    public static class Colors {
        @SerializedName("main_color")
        private String mainColor;
        @SerializedName("accent_color")
        private String accentColor;
        @SerializedName("highlight_color")
        private String highlightColor;
        @SerializedName("background_color")
        private String backgroundColor;
        @SerializedName("title_color")
        private String titleColor;
        @SerializedName("text_color")
        private String textColor;
        @SerializedName("shadow_color")
        private String shadowColor;
        @SerializedName("icon_color")
        private String iconColor;
        @SerializedName("tag_color")
        private String tagColor;
        @SerializedName("subtext_color")
        private String subtextColor;
        @SerializedName("hint_color")
        private String hintColor;
        @SerializedName("caption_color")
        private String captionColor;
        @SerializedName("alert_color")
        private String alertColor;

        /**
         * Returns null when main_color was missing from the JSON.
         */
        public String getMainColor() {
            return mainColor;
        }

        public String getAccentColor() {
            return accentColor;
        }

        public String getHighlightColor() {
            return highlightColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getShadowColor() {
            return shadowColor;
        }

        public String getIconColor() {
            return iconColor;
        }

        public String getTagColor() {
            return tagColor;
        }

        public String getSubtextColor() {
            return subtextColor;
        }

        public String getHintColor() {
            return hintColor;
        }

        public String getCaptionColor() {
            return captionColor;
        }

        public String getAlertColor() {
            return alertColor;
        }
    }

    /**
     * Whole-number sizes for the tab header and tabs; an absent key reads 0, so callers need their
     * own fallback for a zero height or size.
     */
    public static class TabStyle {
        @SerializedName("header_height")
        private int headerHeight;
        @SerializedName("tab_text_size")
        private int tabTextSize;
        @SerializedName("tab_icon_size")
        private int tabIconSize;
        @SerializedName("tab_spacing")
        private int tabSpacing;
        @SerializedName("tab_height")
        private int tabHeight;
        @SerializedName("tab_padding_dp")
        private int tabPaddingDp;
        /**
         * Selected and unselected sizes come from separate keys, so the two states can be sized
         * independently.
         */
        @SerializedName("tab_selected_size")
        private int tabSelectedSize;
        @SerializedName("tab_unselected_size")
        private int tabUnselectedSize;
        /**
         * Reads 0 when tab_indicator_height is absent.
         */
        @SerializedName("tab_indicator_height")
        private int tabIndicatorHeight;

        public int getHeaderHeight() {
            return headerHeight;
        }

        public int getTabTextSize() {
            return tabTextSize;
        }

        public int getTabIconSize() {
            return tabIconSize;
        }

        public int getTabSpacing() {
            return tabSpacing;
        }

        public int getTabHeight() {
            return tabHeight;
        }

        public int getTabPaddingDp() {
            return tabPaddingDp;
        }

        public int getTabSelectedSize() {
            return tabSelectedSize;
        }

        public int getTabUnselectedSize() {
            return tabUnselectedSize;
        }

        public int getTabIndicatorHeight() {
            return tabIndicatorHeight;
        }
    }

    /**
     * List layout values; the spans and show_banner are ints and border_color is a string like the
     * Colors values.
     */
    public static class Layout {
        /**
         * A missing grid_span reads 0, so a caller handing it to a grid layout manager needs its
         * own minimum of 1.
         */
        @SerializedName("grid_span")
        private int gridSpan;
        @SerializedName("list_span")
        private int listSpan;
        @SerializedName("show_banner")
        private int showBanner;
        @SerializedName("border_color")
        private String borderColor;

        public int getGridSpan() {
            return gridSpan;
        }

        public int getListSpan() {
            return listSpan;
        }

        /**
         * show_banner is an int, not a boolean, and reads 0 when absent.
         */
        public int getShowBanner() {
            return showBanner;
        }

        /**
         * Kept as a string like the Colors values; null when absent.
         */
        public String getBorderColor() {
            return borderColor;
        }
    }
}
