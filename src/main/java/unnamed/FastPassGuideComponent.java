package unnamed;

/** The challenge's quick-pass hint. */
public class FastPassGuideComponent extends TextGuideComponent {
    public FastPassGuideComponent() {
        super("一键填满本关", ANCHOR_TOP);
    }
}
