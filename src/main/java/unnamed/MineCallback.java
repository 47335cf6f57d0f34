package unnamed;

/** The "Me" page finished refreshing. */
public interface MineCallback {
    void onRefreshFinished();
}
