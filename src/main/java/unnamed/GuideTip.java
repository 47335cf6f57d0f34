package unnamed;

/** The withdraw-task dialog's guide hint: tap the row to withdraw. */
public class GuideTip extends TextGuideComponent {
    public GuideTip() {
        super("点击这里即可提现", ANCHOR_BOTTOM);
    }
}
