package unnamed;

/** The gold that the floating bubble paid. */
public interface RewardCallback2 {
    void onReward(String gold);
}
