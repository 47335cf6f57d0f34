package unnamed;

/** The crossword's hint on a wrong cell: tap it to take the character back. */
public class KeyGuideStyle extends TextGuideComponent {
    public KeyGuideStyle() {
        super("点这里换一个字", ANCHOR_BOTTOM);
    }
}
