package unnamed;

/** A choice in the sign-in dialog: 0 closed, 1 the video (high) sign-in, 2 the plain sign-in. */
public interface SignListener {
    void onSignClick(int type);
}
