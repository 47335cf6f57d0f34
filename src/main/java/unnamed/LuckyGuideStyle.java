package unnamed;

/** The crossword's first-key hint: tap the right character to fill the blank. */
public class LuckyGuideStyle extends TextGuideComponent {
    public LuckyGuideStyle() {
        super("点击正确的字填入空格", ANCHOR_TOP);
    }
}
