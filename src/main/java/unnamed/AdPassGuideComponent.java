package unnamed;

/** The challenge's ad-pass hint. */
public class AdPassGuideComponent extends TextGuideComponent {
    public AdPassGuideComponent() {
        super("看视频可直接闯关", ANCHOR_BOTTOM);
    }
}
