package unnamed;

/** Taps on the "Me" page's rows, by the row's type. */
public interface MineListener {
    void onItemClick(String type);
}
