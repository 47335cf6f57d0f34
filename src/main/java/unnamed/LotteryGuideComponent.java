package unnamed;

/** The challenge's lottery hint. */
public class LotteryGuideComponent extends TextGuideComponent {
    public LotteryGuideComponent() {
        super("抽奖领能量", ANCHOR_BOTTOM);
    }
}
