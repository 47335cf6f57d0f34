package unnamed;

import android.util.Base64;

public class Base64Util {
    /** Decodes Base64 text; line breaks in it are allowed. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
