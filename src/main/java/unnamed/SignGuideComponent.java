package unnamed;

/** The challenge's sign-in hint. */
public class SignGuideComponent extends TextGuideComponent {
    public SignGuideComponent() {
        super("签到领能量", ANCHOR_BOTTOM);
    }
}
