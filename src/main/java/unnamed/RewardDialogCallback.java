package unnamed;

/** The buttons of the floating bubble's reward dialog. */
public interface RewardDialogCallback {
    void onDoubleClick();

    void onCloseReward();

    void onNormalClick();
}
