/*
 * Holds the quality levels that Gson fills from a settings section's thumb, image and video keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** The settings section of image and video quality. */
public class PrefetchConfig {
    /**
     * Null when the section has no quality object; Gson fills it, as no setter exists.
     */
    private Quality quality;

    public Quality getQuality() {
        return quality;
    }

    public static class Quality {
        /**
         * A key absent from the JSON leaves its field at 0.
         */
        @SerializedName("thumb")
        private int thumbQuality;
        @SerializedName("image")
        private int imageQuality;
        @SerializedName("video")
        private int videoQuality;

        public int getThumbQuality() {
            return thumbQuality;
        }

        public int getImageQuality() {
            return imageQuality;
        }

        public int getVideoQuality() {
            return videoQuality;
        }
    }
}
