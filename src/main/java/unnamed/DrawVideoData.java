package unnamed;

/** What the draw feed learns of a video while it plays: its entry and its length in ms. */
public class DrawVideoData {
    public final long groupId;
    public final long duration;

    public DrawVideoData(long groupId, long duration) {
        this.groupId = groupId;
        this.duration = duration;
    }
}
