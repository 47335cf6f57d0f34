package unnamed;

import java.util.UUID;

/** The user's data kept on the device: the random code that the action reports carry. */
public class UserDataManager {
    private static final String KEY_RANDOM_CODE = "KEY_RANDOM_CODE";
    private static final UserDataManager INSTANCE = new UserDataManager();

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    /** A code made once per install and kept after. */
    public synchronized String getRandomCode() {
        String code = PreferenceStore.getString(KEY_RANDOM_CODE);
        if (code.isEmpty()) {
            code = UUID.randomUUID().toString().replace("-", "");
            PreferenceStore.putString(KEY_RANDOM_CODE, code);
        }
        return code;
    }
}
