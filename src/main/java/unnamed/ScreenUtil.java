package unnamed;

/** dp to pixels (see DpUtils). */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dp(int dp) {
        return DpUtils.dp2pxInt(dp);
    }
}
