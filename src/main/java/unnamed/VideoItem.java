package unnamed;

/** A video of the video card: a feed entry that may have become unavailable. */
public class VideoItem extends DrawItem {
    private boolean unavailable;

    public boolean isUnavailable() {
        return unavailable;
    }
}
