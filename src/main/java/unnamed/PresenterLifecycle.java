package unnamed;

/** What the floating reward bubble tells its presenter. */
public interface PresenterLifecycle {
    void clearGoldData();

    void onResume();

    /** The full ring was tapped. */
    void onCircleClick();

    /** The reward dialog closed. */
    void onRewardFinished();
}
