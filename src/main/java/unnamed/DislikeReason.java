package unnamed;

/** Why the reader dislikes an entry: one of the dislike dialog's choices. */
public class DislikeReason {
    private final int id;
    private final String text;

    public DislikeReason(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
