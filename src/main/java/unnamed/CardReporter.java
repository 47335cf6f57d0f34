package unnamed;

/** Reports that a video card opened the player. */
public class CardReporter {
    public static void report(String sourceKey, int componentPosition, String scene, VideoItem first, Object extra) {
        EventBuilder.create(sourceKey, "card_click", scene, null)
                .put("position", componentPosition)
                .put("group_id", first == null ? null : first.getGroupId())
                .send();
    }
}
